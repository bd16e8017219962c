// Stub: Volley's NetworkResponse under its obfuscated name; hands on to com.android.volley.NetworkResponse.
package e.c.b;

import com.android.volley.NetworkResponse;

import java.util.Map;

public class l extends NetworkResponse {
    /** data */
    public final byte[] a;
    /** headers */
    public final Map<String, String> b;

    public l(NetworkResponse response) {
        super(response.statusCode, response.data, response.notModified, response.networkTimeMs, response.allHeaders);
        this.a = response.data;
        this.b = response.headers;
    }
}
