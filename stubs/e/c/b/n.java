// Stub: Volley's ParseError under its obfuscated name; made from a com.android.volley.ParseError by v.a(..).
package e.c.b;

import com.android.volley.VolleyError;

public class n extends v {
    public n(VolleyError cause) {
        super(cause);
    }
}
