/*
 * Moves from MainActivity to FragmentParentActivity around a Google Mobile Ads ad. Whether the ad
 * closes or fails to load, ActivityLauncher.launch opens the next screen and MainActivity is
 * finished.
 */
package app.listeners;

import app.util.ActivityLauncher;

import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities.FragmentParentActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

public class MainAdEventListener extends com.google.android.gms.ads.AdListener
{

    public final MainActivity activity;

    public MainAdEventListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdClosed()
    {
        ActivityLauncher.launch(activity, FragmentParentActivity.class);
        // finish removes MainActivity, so back does not return to it.
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorType)
    {
        ActivityLauncher.launch(activity, FragmentParentActivity.class);
        activity.finish();
    }
}
