/*
 * AdMob interstitial listener for the My Work flow that, unlike the other feature listeners here,
 * never calls back into the host for another ad network.
 */
package app.ads.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;

import com.google.android.gms.ads.AdListener;

public class MyWorkAdMobListener extends AdListener {
	/**
	 * Its getActivity() builds the Intent, so the fragment must be attached when either callback
	 * fires.
	 */
	public final HomeFragment host;

	public MyWorkAdMobListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Both onAdFailedToLoad(int) and onAdClosed() open GalleryView, so either outcome leads there.
	 */
	@Override
	public void onAdFailedToLoad(int error) {
		host.startActivity(new Intent(host.getActivity(), GalleryView.class));
	}

	@Override
	public void onAdClosed() {
		host.startActivity(new Intent(host.getActivity(), GalleryView.class));
	}
}
