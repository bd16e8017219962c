/*
 * Ends the slide-in that AnimationChainListener starts. When the animation finishes, this detaches
 * itself from the shared slideAnimation field and clears the view's animation. The view's
 * visibility is left as it was.
 */
package app.editor.sticker;

import android.view.View;
import android.view.animation.Animation;

public final class HideAnimationListener implements Animation.AnimationListener {
    public final View view;

    public HideAnimationListener(View toView) {
        this.view = toView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detach the listener and clear the finished animation
        StickerEditorFragment.slideAnimation.setAnimationListener(null);
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
