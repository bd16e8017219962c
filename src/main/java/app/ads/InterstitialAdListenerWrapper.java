package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Forwards every event. After a dismissal or an error, the shared AdManager.interstitialAd is
 * loaded again so a later show has an ad.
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
    // The listener is called before the reload, so it runs even if loadAd throws.
    AdManager.interstitialAd.loadAd();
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
