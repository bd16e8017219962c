/*
 * On a Google Mobile Ads load failure in GalleryView, calls GalleryView.loadAdFor again with flags
 * false, false, true. The native-ad listener passes false, true, false instead.
 */
package app.listeners;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;

public class GalleryAdEventListener extends com.google.android.gms.ads.AdListener
{

    public final GalleryView view;

    public GalleryAdEventListener(GalleryView view)
    {
        this.view = view;
    }

    @Override
    public void onAdFailedToLoad(int errorType)
    {
        GalleryView.loadAdFor(view, false, false, true);
    }
}
