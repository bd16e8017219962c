// Stub: the app's Volley helpers under the obfuscated name c.u.Q; hand on to com.android.volley.toolbox.
package c.u;

import android.content.Context;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import e.c.b.q;

public class Q {
    /** Volley.newRequestQueue */
    public static q f(Context context) {
        return new q(Volley.newRequestQueue(context));
    }

    /** HttpHeaderParser.parseCharset */
    public static String a(Map<String, String> headers) {
        return HttpHeaderParser.parseCharset(headers);
    }
}
