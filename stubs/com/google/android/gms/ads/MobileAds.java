// Stand-in: Google Mobile Ads MobileAds (ad service, not rebuilt): initialize does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
