package app.ads.listeners;

import android.view.animation.Animation;

public class SecondaryAnimationListener implements Animation.AnimationListener {
	public final HomeFragment host;

	public SecondaryAnimationListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Starts zoomInAnimation; PrimaryAnimationListener starts zoomOutAnimation, so set on opposite
	 * animations they alternate.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		HomeFragment.getAdContainer(host).startAnimation(host.zoomInAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
