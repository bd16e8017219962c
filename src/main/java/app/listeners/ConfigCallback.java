package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.SplashActivity1;

import java.io.File;

import app.remote.model.HomeAdData;
import app.util.HomeAdCache;

import e.h.b.a.g.a.cL;

public class ConfigCallback implements k.d_2<i.O> {

    public final SplashActivity1 activity;

    public ConfigCallback(SplashActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void a(k.b_2<i.O> call, k.I<i.O> response) {
        try {
            // A null body does nothing: neither copyConfigList nor another load runs.
            if (response.b != null) {
                final String json = response.b.m();
                // The parse result goes into the shared cL.g before the null check. A null result
                // triggers another load instead of caching.
                cL.g = new e.h.d.p().a(json, HomeAdData.class);
                if (cL.g != null) {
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
    public void a(k.b_2<i.O> call, Throwable t) {
        try {
            t.printStackTrace();
        } catch (Exception e) {
        }
        // Network failures also restart the config load.
        activity.loadConfig();
    }
}
