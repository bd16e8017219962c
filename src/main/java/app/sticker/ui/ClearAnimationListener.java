/*
 * When the shared animation ends, detaches this listener from it and clears the animation from the
 * given view.
 */
package app.sticker.ui;

import android.view.View;
import android.view.animation.Animation;

public final class ClearAnimationListener implements Animation.AnimationListener {
	
	public final View view;
	
	public ClearAnimationListener(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Unhooked first so the shared static animation, if reused later, no longer calls back
		// into this view.
		StickerEditorFragment.viewAnimation.setAnimationListener(null);
		view.clearAnimation();
	}
}
