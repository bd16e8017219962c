/*
 * When a Google Mobile Ads ad fails to load in GalleryFullView, calls GalleryFullView.loadAdFor
 * with flags false, false, true to try loading again.
 */
package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryFullView;

public class GalleryFullAdEventListener extends com.google.android.gms.ads.AdListener
{

    public final GalleryFullView view;

    public GalleryFullAdEventListener(GalleryFullView view)
    {
        this.view = view;
    }

    @Override
    public void onAdFailedToLoad(int errorType)
    {
        GalleryFullView.loadAdFor(view, false, false, true);
    }
}
