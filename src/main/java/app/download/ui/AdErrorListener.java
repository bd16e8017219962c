/*
 * Ad callback that, on an ad error, has the owning MainFragment change its ad view through
 * showAdViewOf; the load, click and impression callbacks do nothing.
 */
package app.download.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class AdErrorListener implements AdListener {
    public final MainFragment owner;

    public AdErrorListener(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        MainFragment.showAdViewOf(owner, false, true, false);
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
