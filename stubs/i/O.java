// Stub: OkHttp's ResponseBody under its obfuscated name; hands on to a wrapped okhttp3.ResponseBody.
package i;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class O extends ResponseBody {
    public final ResponseBody body;

    public O(ResponseBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }

    /** string */
    public String m() throws IOException {
        return string();
    }
}
