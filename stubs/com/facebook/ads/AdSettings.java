// Stand-in: Facebook Audience Network AdSettings (ad service, not rebuilt): addTestDevice does nothing.
package com.facebook.ads;

public class AdSettings {
    /**
     * Does nothing here; the library registers the device for test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
