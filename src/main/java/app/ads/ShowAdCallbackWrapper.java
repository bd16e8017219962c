package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * In onAdFailedToLoad and onAdClosed, the adMobInterstitial call runs before the delegate.
 * onAdLeftApplication and onAdClicked are not overridden, so they never reach the delegate.
 */
public final class ShowAdCallbackWrapper extends AdListener {
  public final AdListener delegate;

  public ShowAdCallbackWrapper(AdListener delegate) {
    this.delegate = delegate;
  }

  @Override public void onAdFailedToLoad(int i) {
    AdManager.adMobInterstitial.loadAd(new AdRequest.Builder().build());
    delegate.onAdFailedToLoad(i);
  }

  @Override public void onAdOpened() {
    delegate.onAdOpened();
  }

  @Override public void onAdLoaded() {
    delegate.onAdLoaded();
  }

  @Override public void onAdImpression() {
    delegate.onAdImpression();
  }

  @Override public void onAdClosed() {
    AdManager.adMobInterstitial.loadAd(new AdRequest.Builder().build());
    delegate.onAdClosed();
  }
}
