package app.download.receiver;

import e.h.b.a.a.b_2;

/**
 * Ad callback that switches to the third ad option when called with an int code
 */
public class InterstitialFailureListener extends b_2 {
    public final MagicFragment host;

    public InterstitialFailureListener(MagicFragment host) {
        this.host = host;
    }

    @Override
    public void a(int i) {
        // Always switches to the third option, whatever code is passed in.
        MagicFragment.showAdsFor(host, false, false, true);
    }
}
