/*
 * AdMob interstitial listener for the magic-effects flow, which routes a failed load back to the
 * host's showMagicEffectsAd and a closed ad on to PhotoMagicPreviewActivity.
 */
package app.ads.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicPreviewActivity;

import com.google.android.gms.ads.AdListener;

public class MagicEffectsAdMobListener extends AdListener {
	public final HomeFragment host;

	public MagicEffectsAdMobListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Calls showMagicEffectsAd with both flags false, unlike the interstitial listener, which
	 * passes true second.
	 */
	@Override
	public void onAdFailedToLoad(int error) {
		host.showMagicEffectsAd(false, false);
	}

	/**
	 * Only here does this listener navigate, and the host's getActivity() must be non-null at that
	 * moment.
	 */
	@Override
	public void onAdClosed() {
		host.startActivity(new Intent(host.getActivity(), PhotoMagicPreviewActivity.class));
	}
}
