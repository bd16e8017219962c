/*
 * AdMob interstitial listener for the photo-frames flow. A failed load goes back to
 * showPhotoFramesAd, and a closed ad opens CreativeLabPreviewActivity, the same preview the
 * creative-effect listeners open.
 */
package app.ads.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;

import com.google.android.gms.ads.AdListener;

public class PhotoFramesAdMobListener extends AdListener {
	public final HomeFragment host;

	public PhotoFramesAdMobListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Calls showPhotoFramesAd(false, false); the interstitial listener's error handler passes true
	 * second.
	 */
	@Override
	public void onAdFailedToLoad(int error) {
		host.showPhotoFramesAd(false, false);
	}

	/**
	 * Needs the host attached, since its getActivity() builds the Intent.
	 */
	@Override
	public void onAdClosed() {
		host.startActivity(new Intent(host.getActivity(), CreativeLabPreviewActivity.class));
	}
}
