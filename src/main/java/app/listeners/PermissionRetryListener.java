/*
 * Retry button handler for the permission dialog. It keeps the MultiplePermissionsActivity so it
 * can request that activity's permissions array again under the shared request code. The result
 * comes back through that activity's permission-result callback.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.draronor.babyboykidsphotosuit.vq1.activities.MultiplePermissionsActivity;

public class PermissionRetryListener implements DialogInterface.OnClickListener {

    public final MultiplePermissionsActivity activity;

    public PermissionRetryListener(MultiplePermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Cancels the dialog first, then makes the same requestPermissions call that
        // PermissionSettingsListener makes.
        ActivityCompat.requestPermissions(activity, activity.permissions, MultiplePermissionsActivity.REQUEST_CODE);
    }
}
