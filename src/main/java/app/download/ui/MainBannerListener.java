package app.download.ui;

import e.h.b.a.a.b_2;

public class MainBannerListener extends b_2 {
    public final MainFragment owner;

    public MainBannerListener(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(int errorNumber) {
        // Every error code, whatever its value, takes this same path.
        MainFragment.showAdViewOf(owner, false, false, true);
    }

}
