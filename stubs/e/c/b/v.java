// Stub: Volley's VolleyError under its obfuscated name; wraps a com.android.volley.VolleyError as the matching obfuscated subclass.
package e.c.b;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class v extends VolleyError {
    /** networkResponse */
    public final l a;

    public v(VolleyError cause) {
        super(cause.networkResponse);
        initCause(cause);
        this.a = cause.networkResponse == null ? null : new l(cause.networkResponse);
    }

    /** The obfuscated error type matching the real one, so callers can test it with instanceof. */
    public static v a(VolleyError error) {
        if (error instanceof v) {
            return (v) error;
        }
        if (error instanceof ServerError) {
            return new t(error);
        }
        if (error instanceof NoConnectionError) {
            return new m(error);
        }
        if (error instanceof NetworkError) {
            return new k_2(error);
        }
        if (error instanceof AuthFailureError) {
            return new a_2(error);
        }
        if (error instanceof ParseError) {
            return new n(error);
        }
        if (error instanceof TimeoutError) {
            return new u(error);
        }
        return new v(error);
    }
}
