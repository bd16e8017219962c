/*
 * AdMob interstitial listener for the color-splash flow that reports back to its HomeFragment: a
 * failed load retries through showColorSplashAd, and a closed ad opens CreativeLabPreviewActivity.
 */
package app.ads.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;

import com.google.android.gms.ads.AdListener;

public class ColorSplashAdMobListener extends AdListener {
    public final HomeFragment host;

    public ColorSplashAdMobListener(HomeFragment homeFragment) {
        host = homeFragment;
    }

    @Override
    public void onAdFailedToLoad(int code) {
        // An error code passes on to showColorSplashAd(false, true), which tries the Facebook
        // interstitial next.
        host.showColorSplashAd(false, true);
    }

    @Override
    public void onAdClosed() {
        // host.getActivity() supplies the Intent's context, so the fragment must still be attached
        // when the ad closes.
        host.startActivity(new Intent(host.getActivity(), CreativeLabPreviewActivity.class));
    }
}
