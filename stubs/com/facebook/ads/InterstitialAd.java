// Stand-in: Facebook Audience Network InterstitialAd (ad service, not rebuilt): never fills; callbacks are posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * loadAd() reports no fill through onError; show() reports onInterstitialDismissed. A load asked for
 * while this ad is delivering one of its callbacks (a listener reloading from onError) joins that
 * delivery and reports nothing more, so a reload from the listener does not loop.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;
    private boolean delivering;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always false here; in the library it turns true once onAdLoaded has been delivered.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void loadAd() {
        if (delivering) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialAdListener listener = adListener;
                if (listener == null) {
                    return;
                }
                delivering = true;
                try {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                } finally {
                    delivering = false;
                }
            }
        });
    }

    /**
     * Shows nothing: it posts only onInterstitialDismissed, never onInterstitialDisplayed, and
     * returns false.
     */
    public boolean show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialAdListener listener = adListener;
                if (listener == null) {
                    return;
                }
                delivering = true;
                try {
                    listener.onInterstitialDismissed(InterstitialAd.this);
                } finally {
                    delivering = false;
                }
            }
        });
        return false;
    }
}
