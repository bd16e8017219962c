package app.ads.listeners;

import e.h.b.a.a.b_2;

public class HomeBannerAdListener extends b_2 {
	public final HomeFragment host;

	public HomeBannerAdListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Only a(int) is overridden here; it refreshes with both flags false.
	 */
	@Override
	public void a(int error) {
		HomeFragment.refreshNativeAd(host, false, false);
	}
}
