package app.ads;

import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Forwards every event. After a dismissal, or 30 s after an error, the shared
 * AdManager.interstitialAd is loaded again so a later show has an ad.
 */
public final class InterstitialAdListenerWrapper implements InterstitialAdListener {
  public final InterstitialAdListener listener;

  public InterstitialAdListenerWrapper(InterstitialAdListener listener) {
    this.listener = listener;
  }

  @Override public void onInterstitialDisplayed(Ad ad) {
    listener.onInterstitialDisplayed(ad);
  }

  @Override public void onInterstitialDismissed(Ad ad) {
    listener.onInterstitialDismissed(ad);
    AdManager.interstitialAd.loadAd();
  }

  @Override public void onError(Ad ad, AdError adError) {
    listener.onError(ad, adError);
    // The reload waits 30 s, so a load that keeps failing (no fill, offline) is not asked for again
    // at once.
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override public void run() {
        AdManager.interstitialAd.loadAd();
      }
    }, 30000);
  }

  @Override public void onAdLoaded(Ad ad) {
    listener.onAdLoaded(ad);
  }

  @Override public void onAdClicked(Ad ad) {
    listener.onAdClicked(ad);
  }

  @Override public void onLoggingImpression(Ad ad) {
    listener.onLoggingImpression(ad);
  }
}
