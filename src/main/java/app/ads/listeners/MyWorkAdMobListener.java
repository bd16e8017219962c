package app.ads.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;

import e.h.b.a.a.b_2;

public class MyWorkAdMobListener extends b_2 {
	public final HomeFragment host;

	public MyWorkAdMobListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Both a(int) and a() open GalleryView, so either outcome leads there.
	 */
	@Override
	public void a(int error) {
		host.a(new Intent(host.e(), GalleryView.class));
	}

	@Override
	public void a() {
		host.a(new Intent(host.e(), GalleryView.class));
	}
}
