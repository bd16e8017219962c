/*
 * Facebook Audience Network interstitial listener owned by a FinalImageActivity: onError and
 * onInterstitialDismissed both start MainActivity with a fresh explicit Intent that uses the
 * activity as its context. No intent flags are set and nothing here finishes the activity; the
 * remaining four callbacks are empty, so displaying, loading, clicks and impressions cause no
 * action.
 */
package app.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Opens MainActivity whether the interstitial is dismissed or fails, as FinalImageAdListener does
 * for the StartApp ad.
 */
public class InterstitialShowListener implements InterstitialAdListener {

    public final FinalImageActivity activity;

    public InterstitialShowListener(FinalImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.startActivity(new Intent(activity, MainActivity.class));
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
