package app.download.ui;

import com.google.android.gms.ads.AdListener;

public class PageSelectListener extends AdListener {
    public final ThemesFragment owner;

    public PageSelectListener(ThemesFragment source) {
        this.owner = source;
    }

    /**
     * Any page selection calls showAdFor with false, false, true. The index is ignored.
     */
    @Override
    public void onAdFailedToLoad(int i2) {
        ThemesFragment.showAdFor(owner, false, false, true);
    }
}
