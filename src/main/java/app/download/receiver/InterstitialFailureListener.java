package app.download.receiver;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callback that switches to the third ad option when called with an int code
 */
public class InterstitialFailureListener extends AdListener {
    public final MagicFragment host;

    public InterstitialFailureListener(MagicFragment host) {
        this.host = host;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Always switches to the third option, whatever code is passed in.
        MagicFragment.showAdsFor(host, false, false, true);
    }
}
