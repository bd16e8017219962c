/*
 * Interstitial listener for the preview screen that opens CreativeLabFrameActivity on an ad error
 * or after the interstitial is dismissed, so a failed ad and a finished ad both lead to the frame
 * screen.
 */
package app.ui.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabFrameActivity;
import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;

import app.util.ActivityLauncher;

public class PreviewInterstitialAdListener implements InterstitialAdListener {

    public final CreativeLabPreviewActivity activity;

    public PreviewInterstitialAdListener(CreativeLabPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        ActivityLauncher.launch(activity, CreativeLabFrameActivity.class);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        ActivityLauncher.launch(activity, CreativeLabFrameActivity.class);
    }

    /**
     * The click, load, display and impression callbacks take no action; only onError and
     * onInterstitialDismissed navigate.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
