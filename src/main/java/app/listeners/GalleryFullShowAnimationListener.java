package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryFullView;

/**
 * Ends a show animation by leaving target VISIBLE.
 */
public class GalleryFullShowAnimationListener implements Animation.AnimationListener
{
    public final View target;

    public GalleryFullShowAnimationListener(GalleryFullView view, View target)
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
        // headerAnimation is static and shared with the hide listener. Clearing its listener
        // keeps this one from firing on a later hide.
        GalleryFullView.headerAnimation.setAnimationListener(null);
        target.clearAnimation();
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation p1)
    {
    }
}
