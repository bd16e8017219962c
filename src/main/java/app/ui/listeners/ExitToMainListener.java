/*
 * On confirm, dismisses the ConfirmDialog and opens MainActivity from the CreativeLab frame
 * activity using ActivityLauncher.launch.
 */
package app.ui.listeners;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabFrameActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import app.dialog.ConfirmDialog;
import app.util.ActivityLauncher;

public class ExitToMainListener implements ConfirmDialog.ConfirmListener {

    public final CreativeLabFrameActivity activity;

    public ExitToMainListener(CreativeLabFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
        // A garbage-collection request only; the launch that follows runs whether or not one
        // happens.
        System.gc();
        ActivityLauncher.launch(activity, MainActivity.class);
    }

}
