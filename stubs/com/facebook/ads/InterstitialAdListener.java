// Stand-in: Facebook Audience Network InterstitialAdListener (ad service, not rebuilt): adds the show callbacks.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
