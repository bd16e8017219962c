/*
 * Ad display listener for the final image screen. When an ad is hidden, or fails to show, it opens
 * MainActivity from the stored activity. Clicks and display events do nothing.
 */
package app.listeners;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class FinalImageAdListener implements AdDisplayListener {

    public final FinalImageActivity activity;

    public FinalImageAdListener(FinalImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adHidden(Ad ad) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void adClicked(Ad ad) {

    }

    /**
     * Same navigation as adHidden, so the user still moves on when no ad appears.
     */
    @Override
    public void adNotDisplayed(Ad ad) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void adDisplayed(Ad ad) {

    }
}
