// Stub: Retrofit's Call under its obfuscated name; wraps a retrofit2.Call, its callbacks delivered on the main thread as Retrofit does on Android.
package k;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class b_2<T> {
    public final Call<?> call;

    public b_2(Call<?> call) {
        this.call = call;
    }

    /** enqueue */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void a(final d_2<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        ((Call) call).enqueue(new Callback() {
            @Override
            public void onResponse(Call c, final Response response) {
                main.post(() -> callback.a(b_2.this, new I<T>(response)));
            }

            @Override
            public void onFailure(Call c, final Throwable t) {
                main.post(() -> callback.a(b_2.this, t));
            }
        });
    }
}
