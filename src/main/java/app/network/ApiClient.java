/*
 * Provides one shared Retrofit instance for the config server, built on first request and reused
 * after.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

/** The app's Retrofit client for the config server. */
public class ApiClient {
    /** The config server; services name their paths under it, or a full URL. */
    public static final String BASE_URL = "http://config.example/";

    /**
     * Null until the first getClient call; only getClient sets it.
     */
    private static Retrofit retrofit;

    /** The client, made once; its callbacks run on the main looper. */
    public static synchronized Retrofit getClient() {
        // getClient is synchronized, so two threads calling it first cannot build two clients.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(task -> new Handler(Looper.getMainLooper()).post(task))
                    .build();
        }
        return retrofit;
    }
}
