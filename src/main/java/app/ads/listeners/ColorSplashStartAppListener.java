/*
 * StartApp display listener for the color-splash ad that opens CreativeLabPreviewActivity through
 * its HomeFragment once the ad is gone.
 */
package app.ads.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Opens the preview whether the ad is hidden or never displayed, so the user reaches it either
 * way.
 */
public class ColorSplashStartAppListener implements AdDisplayListener {
	/**
	 * Supplies both startActivity and the Intent's context, so it must still be attached when
	 * either end event fires.
	 */
	public final HomeFragment host;

	public ColorSplashStartAppListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	@Override
	public void adHidden(Ad ad) {
		host.startActivity(new Intent(host.getActivity(), CreativeLabPreviewActivity.class));
	}

	/**
	 * Showing or clicking the ad does not navigate.
	 */
	@Override
	public void adDisplayed(Ad ad) {

	}

	@Override
	public void adClicked(Ad ad) {

	}

	@Override
	public void adNotDisplayed(Ad ad) {
		host.startActivity(new Intent(host.getActivity(), CreativeLabPreviewActivity.class));
	}
}
