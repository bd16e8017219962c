package app.listeners;

import app.util.ActivityLauncher;

import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities.FragmentParentActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

/**
 * Same exit as MainInterstitialListener. Both methods open FragmentParentActivity and finish
 * MainActivity, so no outcome leaves the user here.
 */
public class MainAdEventListener extends e.h.b.a.a.b_2
{

    public final MainActivity activity;

    public MainAdEventListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a()
    {
        ActivityLauncher.launch(activity, FragmentParentActivity.class);
        activity.finish();
    }

    @Override
    public void a(int errorType)
    {
        ActivityLauncher.launch(activity, FragmentParentActivity.class);
        activity.finish();
    }
}
