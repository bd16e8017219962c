package app.ads.listeners;

import com.google.android.gms.ads.AdListener;

public class HostAdCallback extends AdListener {
	public final HomeFragment host;

	public HostAdCallback(HomeFragment homeFragment) {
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
