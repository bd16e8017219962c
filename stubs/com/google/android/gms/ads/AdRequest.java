// Stand-in: Google Mobile Ads AdRequest and AdRequest.Builder (ad service, not rebuilt): an empty request.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public AdRequest(Builder builder) {
    }

    public static class Builder {
        /**
         * Drops the id, where the real builder keeps it as a test device.
         */
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
