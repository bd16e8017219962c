/*
 * Forwards each of the four Facebook AdListener events unchanged to the wrapped listener.
 * AdManager.createFacebookBanner installs it on the banner it builds.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class AdListenerWrapper implements AdListener {
  /**
   * Not null-checked, so a null listener throws NullPointerException at the first forwarded event.
   */
  public final AdListener listener;

  public AdListenerWrapper(AdListener listener) {
    this.listener = listener;
  }

  @Override public void onError(Ad ad, AdError adError) {
    listener.onError(ad, adError);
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
