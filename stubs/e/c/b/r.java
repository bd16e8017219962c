// Stub: Volley's Response listener interfaces under their obfuscated names (r.b_2 = Response.Listener, r.a_2 = Response.ErrorListener).
package e.c.b;

public final class r {
    private r() {
    }

    /** Response.ErrorListener: onErrorResponse */
    public interface a_2 {
        void a(v error);
    }

    /** Response.Listener: onResponse */
    public interface b_2<T> {
        void a(T response);
    }
}
