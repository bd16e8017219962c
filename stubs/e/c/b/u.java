// Stub: Volley's TimeoutError under its obfuscated name; made from a com.android.volley.TimeoutError by v.a(..).
package e.c.b;

import com.android.volley.VolleyError;

public class u extends v {
    public u(VolleyError cause) {
        super(cause);
    }
}
