/*
 * AdMob banner listener for MagicFragment; its only override passes a failed load to the static
 * showAdsFor with flags (false, false, true).
 */
package app.download.receiver;

import com.google.android.gms.ads.AdListener;

/**
 * Banner ad callback that switches to the StartApp banner when the load fails
 */
public class MagicBannerListener extends AdListener {
    /**
     * Given to showAdsFor as its first argument.
     */
    public final MagicFragment host;

    public MagicBannerListener(MagicFragment host) {
        this.host = host;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Always switches to the StartApp banner, whatever error code is passed in.
        MagicFragment.showAdsFor(host, false, false, true);
    }
}
