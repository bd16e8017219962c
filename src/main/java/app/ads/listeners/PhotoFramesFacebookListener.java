/*
 * Facebook interstitial listener for the photo-frames flow that acts only on dismissal and error,
 * through the stored HomeFragment.
 */
package app.ads.listeners;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;

/**
 * Dismissal opens the preview; an error calls showPhotoFramesAd(false, true) instead of
 * navigating.
 */
public class PhotoFramesFacebookListener implements InterstitialAdListener {
	/**
	 * Its getActivity() builds the preview Intent, so it must be attached on dismissal.
	 */
	public final HomeFragment host;

	public PhotoFramesFacebookListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Display, load, click and impression events are ignored.
	 */
	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		// Opens CreativeLabPreviewActivity, not a frames-specific screen.
		host.startActivity(new Intent(host.getActivity(), CreativeLabPreviewActivity.class));
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		host.showPhotoFramesAd(false, true);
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
