/*
 * Animation listener that makes its view visible when the animation ends; start and repeat do
 * nothing.
 */
package app.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends a panel's slide-in: the panel stays shown.
 */
public class SlideInAnimationListener implements Animation.AnimationListener {
    public Animation animation;
    public View view;

    public SlideInAnimationListener(Animation animation, View view) {
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Nothing changes until the end, so the view keeps whatever visibility it had while the
        // animation runs.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
