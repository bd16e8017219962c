/*
 * Cancel button handler for the permission dialog that only cancels the dialog. The activity
 * argument is not kept, so no permission request follows.
 */
package app.listeners;

import android.content.DialogInterface;

import com.draronor.babyboykidsphotosuit.vq1.activities.MultiplePermissionsActivity;

public class PermissionCancelListener implements DialogInterface.OnClickListener {


    public PermissionCancelListener(MultiplePermissionsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
