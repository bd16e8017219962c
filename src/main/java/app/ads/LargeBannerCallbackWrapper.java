/*
 * An AdListener that relays each of the seven callbacks it overrides straight to another listener,
 * so that listener sees every banner event with its arguments untouched.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Forwards each overridden call unchanged to delegate. AdManager.createLargeBannerAd uses it.
 */
public final class LargeBannerCallbackWrapper extends AdListener {
  /**
   * Final and dereferenced with no null check in every override, so it must be non-null.
   */
  public final AdListener delegate;

  public LargeBannerCallbackWrapper(AdListener delegate) {
    this.delegate = delegate;
  }

  @Override public void onAdClosed() {
    delegate.onAdClosed();
  }

  @Override public void onAdLeftApplication() {
    delegate.onAdLeftApplication();
  }

  @Override public void onAdOpened() {
    delegate.onAdOpened();
  }

  @Override public void onAdLoaded() {
    delegate.onAdLoaded();
  }

  @Override public void onAdClicked() {
    delegate.onAdClicked();
  }

  @Override public void onAdImpression() {
    delegate.onAdImpression();
  }

  @Override public void onAdFailedToLoad(int i) {
    delegate.onAdFailedToLoad(i);
  }
}
