// Stub: Volley's ServerError under its obfuscated name; made from a com.android.volley.ServerError by v.a(..).
package e.c.b;

import com.android.volley.VolleyError;

public class t extends v {
    public t(VolleyError cause) {
        super(cause);
    }
}
