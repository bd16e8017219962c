/*
 * When a Google Mobile Ads ad fails to load for FinalImageActivity, asks the activity to load
 * again through accessLoadAd with both flags false.
 */
package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;

public class FinalImageAdEventListener extends com.google.android.gms.ads.AdListener
{

    public final FinalImageActivity activity;

    public FinalImageAdEventListener(FinalImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int error)
    {
        FinalImageActivity.accessLoadAd(activity, false, false);
    }
}
