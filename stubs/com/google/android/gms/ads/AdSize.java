// Stand-in: Google Mobile Ads AdSize (ad service, not rebuilt): BANNER 320x50, MEDIUM_RECTANGLE 300x250.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    /**
     * Keeps no size, unlike the real AdSize.
     */
    public AdSize(int width, int height) {
    }
}
