package app.download.ui;

import e.h.b.a.a.b_2;

public class ThemesBannerListener extends b_2 {
    public final ThemesFragment owner;

    public ThemesBannerListener(ThemesFragment source) {
        this.owner = source;
    }

    /**
     * A failed load calls showAdFor with false, false, true. The error code is ignored.
     */
    @Override
    public void a(int i2) {
        ThemesFragment.showAdFor(owner, false, false, true);
    }
}
