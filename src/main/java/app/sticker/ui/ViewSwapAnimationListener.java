/*
 * Chains two animations: when the current view's animation ends, it hides that view, loads the
 * fast bottom animation into the fragment's shared animation field and plays it on the next view,
 * which it then shows. A ClearAnimationListener cleans up once that second animation ends.
 */
package app.sticker.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.draronor.babyboykidsphotosuit.vq1.R;

public final class ViewSwapAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final View nextView;

    public ViewSwapAnimationListener(View view, View nextView) {
        this.view = view;
        this.nextView = nextView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detached before the shared field is replaced, so the finished animation no longer refers
        // to this listener.
        StickerEditorFragment.viewAnimation.setAnimationListener(null);
        view.clearAnimation();
        view.setVisibility(View.GONE);
        StickerEditorFragment.viewAnimation = AnimationUtils.loadAnimation(StickerEditorFragment.context, R.anim.holder_bottom_fast);
        nextView.startAnimation(StickerEditorFragment.viewAnimation);
        // ClearAnimationListener will detach itself from this same shared field and clear
        // nextView's animation when it ends.
        StickerEditorFragment.viewAnimation.setAnimationListener(new ClearAnimationListener(nextView));
        nextView.setVisibility(View.VISIBLE);
    }
}
