// Stand-in: StartApp Banner (ad service, not rebuilt): an empty view that reports onFailedToReceiveAd on the main looper.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class Banner extends RelativeLayout {
    public Banner(Activity activity, final BannerListener bannerListener) {
        super(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bannerListener != null) {
                    bannerListener.onFailedToReceiveAd(Banner.this);
                }
            }
        });
    }
}
