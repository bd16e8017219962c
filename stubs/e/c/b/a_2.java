// Stub: Volley's AuthFailureError under its obfuscated name; made from a com.android.volley.AuthFailureError by v.a(..).
package e.c.b;

import com.android.volley.VolleyError;

public class a_2 extends v {
    public a_2(VolleyError cause) {
        super(cause);
    }
}
