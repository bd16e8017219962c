/*
 * Hides a header view once the static GalleryFullView.headerAnimation finishes. It is the
 * counterpart of GalleryFullShowAnimationListener, which makes the view visible.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryFullView;

public class GalleryFullHideAnimationListener implements Animation.AnimationListener
{

    public final View target;

    public GalleryFullHideAnimationListener(GalleryFullView view, View target)
    {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation p1)
    {
    }

    @Override
    public void onAnimationEnd(Animation p1)
    {
        // Detaches this listener from the shared animation first, so the animation's next run does
        // not hide the view again.
        GalleryFullView.headerAnimation.setAnimationListener(null);
        target.clearAnimation();
        target.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation p1)
    {
    }
}
