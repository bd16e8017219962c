// Stand-in: Facebook Audience Network AdSize (ad service, not rebuilt): a banner size.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    /**
     * Ignores both sizes, which the library's AdSize keeps.
     */
    public AdSize(int width, int height) {
    }
}
