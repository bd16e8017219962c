/*
 * Facebook native-ad listener for the home screen that reacts only to errors, by calling the
 * static HomeFragment.refreshNativeAd for the stored fragment. Its other four callbacks are empty.
 */
package app.ads.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class HomeNativeAdListener implements NativeAdListener {
	/**
	 * Given to refreshNativeAd as its first argument rather than used for an instance call.
	 */
	public final HomeFragment host;

	public HomeNativeAdListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	@Override
	public void onMediaDownloaded(Ad ad) {

	}

	/**
	 * Refreshes with the second flag true; HomeBannerAdListener passes false in its onAdFailedToLoad(int).
	 */
	@Override
	public void onError(Ad ad, AdError adError) {
		HomeFragment.refreshNativeAd(host, false, true);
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
