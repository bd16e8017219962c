// Stand-in: Facebook Audience Network AdError (ad service, not rebuilt): the error an ad reports; here always no fill.
package com.facebook.ads;

public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;
    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No fill");

    /**
     * Arguments are dropped here; the library keeps them for getErrorCode.
     */
    public AdError(int errorCode, String errorMessage) {
    }
}
