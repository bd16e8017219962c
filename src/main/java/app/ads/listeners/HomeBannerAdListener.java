/*
 * AdMob banner listener for the home screen; its one override hands a failed load to the static
 * HomeFragment.refreshNativeAd.
 */
package app.ads.listeners;

import com.google.android.gms.ads.AdListener;

public class HomeBannerAdListener extends AdListener {
	/**
	 * Passed as refreshNativeAd's first argument.
	 */
	public final HomeFragment host;

	public HomeBannerAdListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Only onAdFailedToLoad(int) is overridden here; it refreshes with both flags false.
	 */
	@Override
	public void onAdFailedToLoad(int error) {
		HomeFragment.refreshNativeAd(host, false, false);
	}
}
