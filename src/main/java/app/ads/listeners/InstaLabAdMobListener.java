package app.ads.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import e.h.b.a.a.b_2;

public class InstaLabAdMobListener extends b_2 {
	public final HomeFragment host;

	public InstaLabAdMobListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Calls showInstaLabAd(false, true) here; a() opens the image picker instead.
	 */
	@Override
	public void a(int error) {
		host.showInstaLabAd(false, true);
	}

	@Override
	public void a() {
		MainActivity.openImagePicker();
	}
}
