/*
 * AdMob listener for SplashActivity1. When the ad closes it schedules the next screen, and when
 * the ad fails to load it passes control to showAds(false, true).
 */
package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.SplashActivity1;

public class SplashActivityCallback extends com.google.android.gms.ads.AdListener {

    public final SplashActivity1 activity;

    public SplashActivityCallback(SplashActivity1 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.scheduleNextScreen();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.showAds(false, true);
    }
}
