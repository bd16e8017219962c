/*
 * Drives the exit from FinalImageActivity around a Google Mobile Ads ad. Closing the ad opens
 * MainActivity, while a load failure hands control back to the activity's showAd.
 */
package app.listeners;

import app.util.ActivityLauncher;

import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

public class FinalImageExitListener extends com.google.android.gms.ads.AdListener
{
    
    public final FinalImageActivity activity;
    
    public FinalImageExitListener(FinalImageActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onAdClosed()
    {
		ActivityLauncher.launch(activity, MainActivity.class);
    }
    
    @Override
    public void onAdFailedToLoad(int errorType)
    {
        // MainActivity is not opened here, so any next step comes from showAd.
        activity.showAd(false, true);
    }
}
