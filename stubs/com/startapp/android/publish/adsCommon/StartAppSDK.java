// Stand-in: StartApp StartAppSDK (ad service, not rebuilt): only records the app id it is started with.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    private static String appId;
    private static boolean returnAdsEnabled;

    public static void init(Context context, String id, boolean enableReturnAds) {
        appId = id;
        returnAdsEnabled = enableReturnAds;
    }
}
