// Stand-in: StartApp StartAppAd (ad service, not rebuilt): never fills; showAd() reports adNotDisplayed on the main looper.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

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
     * No ad is ever received, and this form of the load has no listener to tell.
     */
    public void loadAd(AdMode adMode) {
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
        return false;
    }
}
