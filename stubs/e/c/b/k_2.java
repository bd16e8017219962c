// Stub: Volley's NetworkError under its obfuscated name; made from a com.android.volley.NetworkError by v.a(..).
package e.c.b;

import com.android.volley.VolleyError;

public class k_2 extends v {
    public k_2(VolleyError cause) {
        super(cause);
    }
}
