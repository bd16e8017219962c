/*
 * AdMob interstitial listener for the InstaLab flow: a failed load goes back to the host's
 * showInstaLabAd, and a closed ad opens the image picker through MainActivity.
 */
package app.ads.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import com.google.android.gms.ads.AdListener;

public class InstaLabAdMobListener extends AdListener {
	public final HomeFragment host;

	public InstaLabAdMobListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Calls showInstaLabAd(false, true) here; onAdClosed() opens the image picker instead.
	 */
	@Override
	public void onAdFailedToLoad(int error) {
		host.showInstaLabAd(false, true);
	}

	@Override
	public void onAdClosed() {
		MainActivity.openImagePicker();
	}
}
