// Stub: Volley's NoConnectionError under its obfuscated name; made from a com.android.volley.NoConnectionError by v.a(..).
package e.c.b;

import com.android.volley.VolleyError;

public class m extends k_2 {
    public m(VolleyError cause) {
        super(cause);
    }
}
