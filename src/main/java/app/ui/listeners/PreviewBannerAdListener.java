package app.ui.listeners;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabFrameActivity;
import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabPreviewActivity;

import e.h.b.a.a.b_2;
import app.util.ActivityLauncher;

/**
 * Ad callback for the preview screen. Failure and close both open CreativeLabFrameActivity, so
 * moving on does not depend on the ad succeeding.
 */
public class PreviewBannerAdListener extends b_2 {

    public final CreativeLabPreviewActivity activity;

    public PreviewBannerAdListener(CreativeLabPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
        ActivityLauncher.launch(activity, CreativeLabFrameActivity.class);
    }

    @Override
    public void a() {
        ActivityLauncher.launch(activity, CreativeLabFrameActivity.class);
    }

}
