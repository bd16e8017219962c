// Stand-in: Google Mobile Ads MobileAds under its obfuscated name (ad service, not rebuilt: a(Context, String) does nothing) holding the app's Retrofit client factory a(), which does its real work.
package e.h.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

public class j_2 {
    /** The config server; services name their paths under it, or a full URL. */
    public static final String BASE_URL = "http://config.example/";

    private static Client client;

    /** MobileAds.initialize. */
    public static void a(Context context, String appId) {
    }

    /** The app's Retrofit client for the config server, made once. */
    public static synchronized Client a() {
        if (client == null) {
            client = new Client(new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(task -> new Handler(Looper.getMainLooper()).post(task))
                    .build());
        }
        return client;
    }

    public static final class Client {
        public final Retrofit retrofit;

        public Client(Retrofit retrofit) {
            this.retrofit = retrofit;
        }

        /** create. */
        public <T> T a(Class<T> service) {
            return retrofit.create(service);
        }
    }
}
