package app.ads.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;

import e.h.b.a.a.b_2;

public class CreativeEffectAdMobListener extends b_2 {
	public final HomeFragment host;

	public CreativeEffectAdMobListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Calls showCreativeEffectAd(false, true); CreativeEffectFacebookListener passes false as
	 * the second flag.
	 */
	@Override
	public void a(int error) {
		host.showCreativeEffectAd(false, true);
	}

	@Override
	public void a() {
		host.a(new Intent(host.e(), CreativeLabPreviewActivity.class));
	}
}
