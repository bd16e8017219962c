/*
 * Moves from MainActivity to FragmentParentActivity around an Audience Network interstitial. An
 * error and a dismissal both launch FragmentParentActivity and finish MainActivity.
 * MainAdEventListener and MainStartAppListener follow the same two-exit pattern for the Google
 * Mobile Ads and StartApp networks.
 */
package app.listeners;

import app.util.ActivityLauncher;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities.FragmentParentActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

public class MainInterstitialListener implements InterstitialAdListener
{

    public final MainActivity activity;

    public MainInterstitialListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Ad p1, AdError p2)
    {
        // An error takes the same route as a dismissal, so the user continues even if no
        // interstitial was shown.
        ActivityLauncher.launch(activity, FragmentParentActivity.class);
        activity.finish();
    }

    @Override
    public void onInterstitialDismissed(Ad p1)
    {
        ActivityLauncher.launch(activity, FragmentParentActivity.class);
        activity.finish();
    }

    //callbacks not used ...

    @Override
    public void onAdLoaded(Ad p1)
    {
    }

    @Override
    public void onLoggingImpression(Ad p1)
    {
    }

    @Override
    public void onInterstitialDisplayed(Ad p1)
    {
    }

    @Override
    public void onAdClicked(Ad p1)
    {
    }
}
