/*
 * Banner listener for ThemesFragment whose only override passes its owner to the static
 * ThemesFragment.showAdFor when an ad fails to load.
 */
package app.download.ui;

import com.google.android.gms.ads.AdListener;

public class ThemesBannerListener extends AdListener {
    public final ThemesFragment owner;

    /**
     * The constructor argument becomes the final owner, so every failure reports to the same
     * fragment.
     */
    public ThemesBannerListener(ThemesFragment source) {
        this.owner = source;
    }

    /**
     * A failed load calls showAdFor with false, false, true. The error code is ignored.
     */
    @Override
    public void onAdFailedToLoad(int i2) {
        ThemesFragment.showAdFor(owner, false, false, true);
    }
}
