/*
 * Finishes the gallery's back path after a Google Mobile Ads ad. Whether the ad closes or fails to
 * load, MainActivity opens and the gallery is finished.
 */
package app.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.activities.GalleryView;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

public class GalleryBackAdListener extends com.google.android.gms.ads.AdListener
{

    public final GalleryView view;

    public GalleryBackAdListener(GalleryView view)
    {
        this.view = view;
    }

    @Override
    public void onAdClosed()
    {
        Intent intent = new Intent(view, MainActivity.class);
        view.startActivity(intent);
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity, so back does not return to the gallery.
        view.finishAffinity();
    }

    @Override
    public void onAdFailedToLoad(int errorType)
    {
        Intent intent = new Intent(view, MainActivity.class);
        view.startActivity(intent);
        view.finishAffinity();
    }
}
