/*
 * Facebook banner callback for MagicFragment: on a load error it asks the host to show ads again
 * with only the second flag set, and its other callbacks do nothing.
 */
package app.download.receiver;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Facebook Ad's Callback Class
 */
public class FacebookAdListener implements AdListener {
    public final MagicFragment host;

    public FacebookAdListener(MagicFragment host) {
        this.host = host;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        MagicFragment.showAdsFor(host, false, true, false);
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
