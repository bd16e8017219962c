/*
 * When its animation ends, starts the activity's zoomOutAnimation on the ad container. This
 * mirrors FinalImageHideAnimationListener, which starts zoomInAnimation. Start and repeat events
 * are ignored.
 */
package app.listeners;

import android.view.animation.Animation;

import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;

public class FinalImageShowAnimationListener implements Animation.AnimationListener
{
    public final FinalImageActivity activity;

    public FinalImageShowAnimationListener(FinalImageActivity activity)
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
        FinalImageActivity.accessAdContainer(activity).startAnimation(activity.zoomOutAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation p1)
    {
    }
}
