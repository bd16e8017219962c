// Stub: Volley's JsonObjectRequest under its obfuscated name; hands on to com.android.volley.toolbox.JsonObjectRequest.
package e.c.b.a;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import e.c.b.f_2;
import e.c.b.r;
import e.c.b.v;

public class g_2 extends JsonObjectRequest {
    /** The retry policy (Request.mRetryPolicy), written directly by the callers. */
    public f_2 l;

    public g_2(int method, String url, JSONObject jsonRequest, final r.b_2 listener, final r.a_2 errorListener) {
        super(method, url, jsonRequest,
                listener == null ? null : response -> listener.a(response),
                errorListener == null ? null : error -> errorListener.a(v.a(error)));
    }

    /** getBody */
    public byte[] a() {
        return super.getBody();
    }

    /** getBodyContentType */
    public String b() {
        return super.getBodyContentType();
    }

    /** setTag */
    public Request<?> a(Object tag) {
        return setTag(tag);
    }

    @Override
    public byte[] getBody() {
        return a();
    }

    @Override
    public String getBodyContentType() {
        return b();
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return l != null ? l : super.getRetryPolicy();
    }
}
