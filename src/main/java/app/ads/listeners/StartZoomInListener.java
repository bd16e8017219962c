/*
 * Animation listener that, when its animation ends, starts the host's zoomInAnimation on the ad
 * container it gets from HomeFragment.getAdContainer.
 */
package app.ads.listeners;

import android.view.animation.Animation;

public class StartZoomInListener implements Animation.AnimationListener {
	/**
	 * Read at each end event for the container and zoomInAnimation, which must be set by then.
	 */
	public final HomeFragment host;

	public StartZoomInListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Starts zoomInAnimation; StartZoomOutListener starts zoomOutAnimation, so set on opposite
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
