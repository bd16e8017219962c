/*
 * Listens to an ad shown from the CreativeLab preview screen and opens CreativeLabFrameActivity
 * once the ad is hidden or could not be shown, so the user reaches the frame screen either way.
 */
package app.ui.listeners;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabFrameActivity;
import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import app.util.ActivityLauncher;

public class PreviewAdDisplayListener implements AdDisplayListener {

    public final CreativeLabPreviewActivity activity;

    public PreviewAdDisplayListener(CreativeLabPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adHidden(Ad ad) {
        ActivityLauncher.launch(activity, CreativeLabFrameActivity.class);
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        ActivityLauncher.launch(activity, CreativeLabFrameActivity.class);
    }

    /**
     * Clicks and the display itself need no action; navigation waits until the ad is hidden or
     * fails to show.
     */
    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adDisplayed(Ad ad) {

    }

}
