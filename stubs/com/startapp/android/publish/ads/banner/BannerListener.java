// Stand-in: StartApp BannerListener (ad service, not rebuilt): the callbacks of a banner.
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
