/*
 * Facebook Audience Network interstitial listener for a GalleryView: dismissal starts the activity
 * described by view.intent, and an error calls view.showAd(false, false). The intent is read at
 * dismissal time, so it must be set on the view before the ad closes; the other four callbacks are
 * left empty.
 */
package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Starts view.intent once the interstitial is dismissed; on an error the gallery falls back to
 * the StartApp ad.
 */
public class GalleryStartActivityInterstitialListener implements InterstitialAdListener {

    public final GalleryView view;

    public GalleryStartActivityInterstitialListener(GalleryView view) {
        this.view = view;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        view.showAd(false, false);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        view.startActivity(view.intent);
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
