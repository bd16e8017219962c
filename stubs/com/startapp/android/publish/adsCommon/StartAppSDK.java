// Stand-in: StartApp StartAppSDK (ad service, not rebuilt): init does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String id, boolean enableReturnAds) {
    }
}
