/*
 * Retrofit interface for two GET calls that return a raw ResponseBody and leave parsing to their
 * callbacks.
 */
package app.api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Calls to the config server: the home/ad config of this app (by package name, under the client's
 * base URL) and the version answer (by full URL). Both bodies are read as text and parsed with Gson.
 */
public interface ConfigService {
    @GET("api/public/{packageName}/HomeAdData")
    Call<ResponseBody> getAdConfig(@Path("packageName") String packageName);

    @GET
    Call<ResponseBody> getVersion(@Url String url);
}
