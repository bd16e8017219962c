// Stand-in: Facebook Audience Network AudienceNetworkAds (ad service, not rebuilt): initialize does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Empty here; the library initializes its SDK.
     */
    public static void initialize(Context context) {
    }
}
