package app.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.draronor.babyboykidsphotosuit.vq1.activities.MultiplePermissionsActivity;

public class PermissionSettingsListener implements DialogInterface.OnClickListener {

    public final MultiplePermissionsActivity activity;

    public PermissionSettingsListener(MultiplePermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Same call and same request code as PermissionRetryListener, so both buttons behave
        // identically after the dialog closes.
        ActivityCompat.requestPermissions(activity, activity.permissions, MultiplePermissionsActivity.REQUEST_CODE);
    }
}
