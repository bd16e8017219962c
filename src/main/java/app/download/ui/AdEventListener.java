/*
 * Reacts to ad events only when an ad fails. onError passes the owning ThemesFragment and three
 * fixed flags to ThemesFragment.showAdFor, while the load, click and impression callbacks do
 * nothing.
 */
package app.download.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class AdEventListener implements AdListener {
    public final ThemesFragment owner;

    public AdEventListener(ThemesFragment source) {
        this.owner = source;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        ThemesFragment.showAdFor(owner, false, true, false);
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
