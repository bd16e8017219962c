// Stub: Retrofit's Response under its obfuscated name; wraps a retrofit2.Response, its body as field b (an OkHttp body as i.O).
package k;

import i.O;

import okhttp3.ResponseBody;

public class I<T> {
    public final retrofit2.Response<?> response;
    /** body */
    public final T b;

    @SuppressWarnings("unchecked")
    public I(retrofit2.Response<?> response) {
        this.response = response;
        Object body = response.body();
        if (body instanceof ResponseBody && !(body instanceof O)) {
            body = new O((ResponseBody) body);
        }
        this.b = (T) body;
    }
}
