/*
 * AdMob interstitial listener for the creative-effect flow: a failed load hands back to
 * HomeFragment.showCreativeEffectAd, and a closed ad opens CreativeLabPreviewActivity.
 */
package app.ads.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;

import com.google.android.gms.ads.AdListener;

public class CreativeEffectAdMobListener extends AdListener {
	public final HomeFragment host;

	public CreativeEffectAdMobListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Calls showCreativeEffectAd(false, true); CreativeEffectFacebookListener passes false as
	 * the second flag.
	 */
	@Override
	public void onAdFailedToLoad(int error) {
		host.showCreativeEffectAd(false, true);
	}

	/**
	 * Navigation waits for the close, so the preview opens after the interstitial has left the
	 * screen.
	 */
	@Override
	public void onAdClosed() {
		host.startActivity(new Intent(host.getActivity(), CreativeLabPreviewActivity.class));
	}
}
