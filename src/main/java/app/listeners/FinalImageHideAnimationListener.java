/*
 * Chains the final screen's ad animations. When the animation carrying this listener ends, the ad
 * container starts the activity's zoomInAnimation. FinalImageShowAnimationListener does the same
 * with zoomOutAnimation, so if each is set on the other's animation, the container alternates
 * between them.
 */
package app.listeners;

import android.view.animation.Animation;

import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;

public class FinalImageHideAnimationListener implements Animation.AnimationListener
{

    public final FinalImageActivity activity;

    public FinalImageHideAnimationListener(FinalImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation p1)
    {
    }

    @Override
    public void onAnimationEnd(Animation p1)
    {
        FinalImageActivity.accessAdContainer(activity).startAnimation(activity.zoomInAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation p1)
    {            
    }
}
