/*
 * Facebook interstitial listener for the color-splash flow. Of its six callbacks only dismissal
 * and error act, and both go through the HomeFragment it was built with.
 */
package app.ads.listeners;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;

/**
 * Dismissal opens CreativeLabPreviewActivity. An error falls back to showColorSplashAd(false,
 * false), the StartApp branch, so the chain continues past a failed interstitial.
 */
public class ColorSplashFacebookListener implements InterstitialAdListener {
    /**
     * Kept for the listener's whole life; its getActivity() must return an attached activity when
     * dismissal starts the preview.
     */
    public final HomeFragment host;

    public ColorSplashFacebookListener(HomeFragment homeFragment) {
        host = homeFragment;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        host.startActivity(new Intent(host.getActivity(), CreativeLabPreviewActivity.class));
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        host.showColorSplashAd(false, false);
    }

    /**
     * Impression, click, load and display events change nothing in the flow.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }
}
