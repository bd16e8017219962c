package app.ads.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;

import e.h.b.a.a.b_2;

public class PhotoFramesAdMobListener extends b_2 {
	public final HomeFragment host;

	public PhotoFramesAdMobListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Calls showPhotoFramesAd(false, false); the interstitial listener's error handler passes true
	 * second.
	 */
	@Override
	public void a(int error) {
		host.showPhotoFramesAd(false, false);
	}

	@Override
	public void a() {
		host.a(new Intent(host.e(), CreativeLabPreviewActivity.class));
	}
}
