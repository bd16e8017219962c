package app.api;

import i.O;
import k.b_2;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Calls to the config server: the home/ad config of this app (by package name, under the client's
 * base URL) and the version answer (by full URL). Both bodies are read as text and parsed with Gson.
 */
public interface ConfigService {
    @GET("api/public/{packageName}/HomeAdData")
    b_2<O> getAdConfig(@Path("packageName") String packageName);

    @GET
    b_2<O> getVersion(@Url String url);
}
