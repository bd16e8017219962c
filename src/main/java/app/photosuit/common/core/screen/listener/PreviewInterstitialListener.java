/*
 * Moves the preview screen on after a full-screen ad. Both a dismissed ad and a failed ad start
 * the preview activity's nextIntent, so the user reaches the next screen either way. The other ad
 * callbacks do nothing.
 */
package app.photosuit.common.core.screen.listener;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicPreviewActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Opens the next screen (the preview's nextIntent, read when the callback fires) whether the
 * interstitial is dismissed or fails.
 */
public class PreviewInterstitialListener implements InterstitialAdListener {

    public final PhotoMagicPreviewActivity activity;

    public PreviewInterstitialListener(PhotoMagicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // nextIntent is read when the callback fires, so it must be set before the ad closes or
        // fails.
        activity.startActivity(activity.nextIntent);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.startActivity(activity.nextIntent);
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
