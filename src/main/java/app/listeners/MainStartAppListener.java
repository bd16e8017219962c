/*
 * Moves from MainActivity to FragmentParentActivity around a StartApp ad. When the ad is hidden or
 * cannot be displayed, ActivityLauncher.launch opens FragmentParentActivity and MainActivity
 * finishes. Click and display events are ignored.
 */
package app.listeners;

import app.util.ActivityLauncher;

import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities.FragmentParentActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class MainStartAppListener implements AdDisplayListener
{

    public final MainActivity activity;

    public MainStartAppListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void adClicked(Ad p1)
    {
    }

    @Override
    public void adDisplayed(Ad p1)
    {
    }

    @Override
    public void adHidden(Ad p1)
    {
        ActivityLauncher.launch(activity, FragmentParentActivity.class);
        activity.finish();
    }

    @Override
    public void adNotDisplayed(Ad p1)
    {
        // A StartApp ad that is not displayed still leads on, the same as one that was closed.
        ActivityLauncher.launch(activity, FragmentParentActivity.class);
        activity.finish();
    }
}
