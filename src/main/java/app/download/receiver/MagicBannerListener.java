package app.download.receiver;

import e.h.b.a.a.b_2;

/**
 * Banner ad callback that switches to the StartApp banner when the load fails
 */
public class MagicBannerListener extends b_2 {
    public final MagicFragment host;

    public MagicBannerListener(MagicFragment host) {
        this.host = host;
    }

    @Override
    public void a(int i) {
        // Always switches to the StartApp banner, whatever error code is passed in.
        MagicFragment.showAdsFor(host, false, false, true);
    }
}
