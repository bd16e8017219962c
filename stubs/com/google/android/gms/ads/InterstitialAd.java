// Stand-in: Google Mobile Ads InterstitialAd (ad service, not rebuilt): never fills; callbacks are posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A load reports no fill through onAdFailedToLoad; show reports the ad closed through onAdClosed. A
 * load asked for while a callback of this ad is being delivered (a listener reloading from it) joins
 * that delivery and reports nothing more, so a reload from the listener does not loop.
 */
public class InterstitialAd {
    private AdListener adListener;
    private boolean loading;
    private boolean delivering;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest adRequest) {
        if (loading || delivering) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                deliver(false);
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        // Always false, as nothing ever loads here.
        return false;
    }

    /**
     * Reports onAdClosed even though no ad is loaded, where the real show displays nothing without
     * a loaded ad.
     */
    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(true);
            }
        });
    }

    private void deliver(boolean closed) {
        AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        delivering = true;
        try {
            if (closed) {
                listener.onAdClosed();
            } else {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        } finally {
            delivering = false;
        }
    }
}
