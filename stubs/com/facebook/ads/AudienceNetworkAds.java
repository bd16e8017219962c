// Stand-in: Facebook Audience Network AudienceNetworkAds (ad service, not rebuilt): only records that it was initialized.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
