package app.download.ui;

import e.h.b.a.a.b_2;

public class PageSelectListener extends b_2 {
    public final ThemesFragment owner;

    public PageSelectListener(ThemesFragment source) {
        this.owner = source;
    }

    /**
     * Any page selection calls showAdFor with false, false, true. The index is ignored.
     */
    @Override
    public void a(int i2) {
        ThemesFragment.showAdFor(owner, false, false, true);
    }
}
