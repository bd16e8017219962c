/*
 * Passes each of the four StartApp display events unchanged to the listener it was built with.
 * AdManager.showStartAppAd uses it both for the shown ad and to report a failed load.
 */
package app.ads;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public final class AdDisplayListenerWrapper implements AdDisplayListener {
  /**
   * Not null-checked, so a null delegate throws NullPointerException at the first event.
   */
  public final AdDisplayListener delegate;

  public AdDisplayListenerWrapper(AdDisplayListener delegate) {
    this.delegate = delegate;
  }

  @Override public void adHidden(Ad ad) {
    delegate.adHidden(ad);
  }

  @Override public void adDisplayed(Ad ad) {
    delegate.adDisplayed(ad);
  }

  @Override public void adClicked(Ad ad) {
    delegate.adClicked(ad);
  }

  @Override public void adNotDisplayed(Ad ad) {
    delegate.adNotDisplayed(ad);
  }
}
