/*
 * Animation listener that, when its animation ends, starts the host's zoomOutAnimation on the ad
 * container it gets from HomeFragment.getAdContainer.
 */
package app.ads.listeners;

import android.view.animation.Animation;

public class StartZoomOutListener implements Animation.AnimationListener {
	/**
	 * Read at each end event for the container and zoomOutAnimation, which must be set by then.
	 */
	public final HomeFragment host;

	public StartZoomOutListener(HomeFragment homeFragment) {
		host = homeFragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Starts zoomOutAnimation; StartZoomInListener starts zoomInAnimation, so set on
	 * opposite animations they alternate.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		HomeFragment.getAdContainer(host).startAnimation(host.zoomOutAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
