package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.SplashActivity1;
import com.google.gson.Gson;

import java.io.File;

import app.remote.model.HomeAdData;
import app.util.HomeAdCache;

import app.remote.HomeConfig;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigCallback implements Callback<ResponseBody> {

    public final SplashActivity1 activity;

    public ConfigCallback(SplashActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // A null body does nothing: neither copyConfigList nor another load runs.
            if (response.body() != null) {
                final String json = response.body().string();
                // The parse result goes into the shared HomeConfig.homeAdData before the null check. A null result
                // triggers another load instead of caching.
                HomeConfig.homeAdData = new Gson().fromJson(json, HomeAdData.class);
                if (HomeConfig.homeAdData != null) {
                    activity.copyConfigList();
                    File homeAdFile = HomeAdCache.getHomeAdFile(activity);
                    // The raw text is cached only after copyConfigList returns without throwing.
                    HomeAdCache.saveHomeAd(homeAdFile, json);
                } else {
                    activity.loadConfig();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.loadConfig();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        try {
            t.printStackTrace();
        } catch (Exception e) {
        }
        // Network failures also restart the config load.
        activity.loadConfig();
    }
}
