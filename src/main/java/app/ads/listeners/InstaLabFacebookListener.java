/*
 * Facebook interstitial listener for the InstaLab flow where only error and dismissal act; the
 * rest are empty.
 */
package app.ads.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Opens the image picker once the interstitial is dismissed; on an error the home screen falls
 * back to the StartApp ad.
 */
public class InstaLabFacebookListener implements InterstitialAdListener {

    /**
     * Used only by onError; dismissal goes through the static MainActivity.openImagePicker
     * instead.
     */
    public final HomeFragment host;

    public InstaLabFacebookListener(HomeFragment homeFragment) {
        host = homeFragment;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Passes (false, false) where the AdMob listener passes (false, true), and opens no picker
        // from here.
        host.showInstaLabAd(false, false);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        MainActivity.openImagePicker();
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
