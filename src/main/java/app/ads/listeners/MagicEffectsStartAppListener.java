/*
 * StartApp display listener for the magic-effects ad that opens PhotoMagicPreviewActivity through
 * the stored HomeFragment.
 */
package app.ads.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicPreviewActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Both the hidden and not-displayed events open the preview, so the flow continues whether or not
 * the ad appeared.
 */
public class MagicEffectsStartAppListener implements AdDisplayListener {
	/**
	 * Supplies startActivity and the Intent's context, so it must be attached when the ad ends.
	 */
	public final HomeFragment host;

	public MagicEffectsStartAppListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	@Override
	public void adHidden(Ad ad) {
		host.startActivity(new Intent(host.getActivity(), PhotoMagicPreviewActivity.class));
	}

	/**
	 * Showing or clicking the ad triggers nothing; navigation waits for one of the two end events.
	 */
	@Override
	public void adDisplayed(Ad ad) {

	}

	@Override
	public void adClicked(Ad ad) {

	}

	@Override
	public void adNotDisplayed(Ad ad) {
		host.startActivity(new Intent(host.getActivity(), PhotoMagicPreviewActivity.class));
	}
}
