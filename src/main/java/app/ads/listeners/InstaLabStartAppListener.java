/*
 * StartApp display listener for the InstaLab ad that calls the static MainActivity.openImagePicker
 * when the ad ends either way.
 */
package app.ads.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Opens the image picker after the ad hides or fails to display, so picking proceeds either way.
 */
public class InstaLabStartAppListener implements AdDisplayListener {
	/**
	 * The fragment argument is not stored, since both actions are static calls.
	 */
	public InstaLabStartAppListener(HomeFragment homeFragment) {
	}

	@Override
	public void adHidden(Ad ad) {
		MainActivity.openImagePicker();
	}

	@Override
	public void adDisplayed(Ad ad) {

	}

	@Override
	public void adClicked(Ad ad) {

	}

	@Override
	public void adNotDisplayed(Ad ad) {
		MainActivity.openImagePicker();
	}
}
