/*
 * Google Mobile Ads listener for SplashActivity1 that calls scheduleNextScreen on close and on
 * load failure alike. Opened, clicked and loaded events keep the default AdListener behavior.
 */
package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.SplashActivity1;

/**
 * Moves on to the next screen whether the ad closed or failed. Unlike SplashActivityCallback it
 * does not retry on failure, since it is the retry.
 */
public class InterstitialCallback extends com.google.android.gms.ads.AdListener {

    public final SplashActivity1 activity;

    public InterstitialCallback(SplashActivity1 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.scheduleNextScreen();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.scheduleNextScreen();
    }
}
