/*
 * Animation listener that sets its view to GONE when the animation ends; start and repeat do
 * nothing.
 */
package app.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends a panel's slide-out: the panel is hidden.
 */
public class SlideOutAnimationListener implements Animation.AnimationListener {
    public Animation animation;
    public View view;

    public SlideOutAnimationListener(Animation animation, View view) {
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the view also gives up its space in the layout once the
        // slide is over.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
