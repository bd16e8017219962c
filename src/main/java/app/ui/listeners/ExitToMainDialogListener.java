/*
 * Confirm handler that closes the ConfirmDialog and then leaves the CreativeLab frame screen for
 * MainActivity through ActivityLauncher.launch.
 */
package app.ui.listeners;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabFrameActivity;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import app.dialog.ConfirmDialog;
import app.util.ActivityLauncher;

public class ExitToMainDialogListener implements ConfirmDialog.ConfirmListener {

    public final CreativeLabFrameActivity activity;

    public ExitToMainDialogListener(CreativeLabFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
        // Only asks the runtime for a collection; the launch below does not wait for one.
        System.gc();
        ActivityLauncher.launch(activity, MainActivity.class);
    }

}
