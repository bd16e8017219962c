package app.ads.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;

import e.h.b.a.a.b_2;

public class CreativeLabReloadCallback extends b_2 {
	public final HomeFragment host;

	public CreativeLabReloadCallback(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Calls showCreativeEffectAd(false, true); CreativeLabFacebookDismissListener passes false as
	 * the second flag.
	 */
	@Override
	public void a(int error) {
		host.showCreativeEffectAd(false, true);
	}

	@Override
	public void a() {
		host.startActivity(new Intent(host.getActivity(), CreativeLabPreviewActivity.class));
	}
}
