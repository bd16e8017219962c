/*
 * Chains two slide animations. When the animation on the first view ends, that view is hidden and
 * the second view slides in with a new animation stored in the fragment's shared static
 * slideAnimation field. HideAnimationListener then handles the end of that second animation.
 */
package app.editor.sticker;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.draronor.babyboykidsphotosuit.vq1.R;

public final class AnimationChainListener implements Animation.AnimationListener {
    public final View fromView;
    public final View toView;

    public AnimationChainListener(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hide the first view, then animate the second one in
        StickerEditorFragment.slideAnimation.setAnimationListener(null);
        fromView.clearAnimation();
        fromView.setVisibility(View.GONE);
        // The shared field is replaced here, before the new listener is attached.
        // HideAnimationListener later detaches itself from this new animation, not from the one
        // that just ended.
        StickerEditorFragment.slideAnimation = AnimationUtils.loadAnimation(StickerEditorFragment.context, R.anim.holder_bottom_fast);
        toView.startAnimation(StickerEditorFragment.slideAnimation);
        StickerEditorFragment.slideAnimation.setAnimationListener(new HideAnimationListener(toView));
        toView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
