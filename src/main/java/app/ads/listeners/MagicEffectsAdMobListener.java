package app.ads.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicPreviewActivity;

import e.h.b.a.a.b_2;

public class MagicEffectsAdMobListener extends b_2 {
	public final HomeFragment host;

	public MagicEffectsAdMobListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Calls showMagicEffectsAd with both flags false, unlike the interstitial listener, which
	 * passes true second.
	 */
	@Override
	public void a(int error) {
		host.showMagicEffectsAd(false, false);
	}

	@Override
	public void a() {
		host.a(new Intent(host.e(), PhotoMagicPreviewActivity.class));
	}
}
