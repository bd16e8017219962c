// Stand-in: StartApp StartAppAd (ad service, not rebuilt): never fills; loadAd() reports onFailedToReceiveAd and showAd() adNotDisplayed on the main looper.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        AUTOMATIC,
        FULLPAGE,
        OFFERWALL,
        VIDEO
    }

    public StartAppAd(Context context) {
    }

    /**
     * No ad is ever received: the listener is told so on the main looper.
     */
    public void loadAd(AdMode adMode, final AdEventListener adEventListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adEventListener != null) {
                    adEventListener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean showAd(final AdDisplayListener adDisplayListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adDisplayListener != null) {
                    adDisplayListener.adNotDisplayed(StartAppAd.this);
                }
            }
        });
        // Always false, as no ad is ever shown; the real call returns true when it shows one.
        return false;
    }
}
