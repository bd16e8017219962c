package app.ads.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;

import e.h.b.a.a.b_2;

public class GalleryAdCallback extends b_2 {
	public final HomeFragment host;

	public GalleryAdCallback(HomeFragment homeFragment) {
		host = homeFragment;
	}

	/**
	 * Both a(int) and a() open GalleryView, so either outcome leads there.
	 */
	@Override
	public void a(int error) {
		host.startActivity(new Intent(host.getActivity(), GalleryView.class));
	}

	@Override
	public void a() {
		host.startActivity(new Intent(host.getActivity(), GalleryView.class));
	}
}
