// Stub: Volley's RequestQueue under its obfuscated name; hands on to com.android.volley.RequestQueue.
package e.c.b;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class q {
    public final RequestQueue queue;

    public q(RequestQueue queue) {
        this.queue = queue;
    }

    /** add */
    public <T> Request<T> a(Request<T> request) {
        return queue.add(request);
    }
}
