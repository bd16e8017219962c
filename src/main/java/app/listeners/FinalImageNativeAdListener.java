package app.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;

/**
 * Only onError acts here. A failed native ad load is handed back to
 * FinalImageActivity.loadAd.
 */
public class FinalImageNativeAdListener implements NativeAdListener
{

    public final FinalImageActivity activity;

    public FinalImageNativeAdListener(FinalImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Ad p1, AdError p2)
    {
        // The flags are false, true here and false, false from FinalImageAdEventListener, so the
        // two paths reach loadAd differently.
        FinalImageActivity.accessLoadAd(activity, false, true);
    }

    //not used callbacks

    @Override
    public void onAdLoaded(Ad p1)
    {
    }

    @Override
    public void onAdClicked(Ad p1)
    {
    }

    @Override
    public void onLoggingImpression(Ad p1)
    {
    }

    @Override
    public void onMediaDownloaded(Ad p1)
    {
    }
}
