/*
 * Ad listener for the preview screen that opens CreativeLabFrameActivity both when the ad fails to
 * load and when it is closed.
 */
package app.ui.listeners;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabFrameActivity;
import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;

import com.google.android.gms.ads.AdListener;
import app.util.ActivityLauncher;

public class PreviewBannerAdListener extends AdListener {

    public final CreativeLabPreviewActivity activity;

    public PreviewBannerAdListener(CreativeLabPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        ActivityLauncher.launch(activity, CreativeLabFrameActivity.class);
    }

    @Override
    public void onAdClosed() {
        ActivityLauncher.launch(activity, CreativeLabFrameActivity.class);
    }

}
