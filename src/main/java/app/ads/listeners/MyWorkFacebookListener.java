/*
 * Facebook interstitial listener for the My Work flow. No failure path asks for another ad, so the
 * gallery is its only destination.
 */
package app.ads.listeners;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;

/**
 * Dismissal and error both open GalleryView, so the gallery opens whether or not the ad showed.
 */
public class MyWorkFacebookListener implements InterstitialAdListener {
	/**
	 * Provides startActivity and the Intent's context, so it must be attached when the ad ends or
	 * errors.
	 */
	public final HomeFragment host;

	public MyWorkFacebookListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Display, load, click and impression events do nothing.
	 */
	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		host.startActivity(new Intent(host.getActivity(), GalleryView.class));
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		host.startActivity(new Intent(host.getActivity(), GalleryView.class));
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
