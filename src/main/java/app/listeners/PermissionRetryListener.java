package app.listeners;

import android.content.DialogInterface;

import com.draronor.babyboykidsphotosuit.vq1.activities.MultiplePermissionsActivity;

public class PermissionRetryListener implements DialogInterface.OnClickListener {

    public final MultiplePermissionsActivity activity;

    public PermissionRetryListener(MultiplePermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Cancels the dialog first, then makes the same c.h.a.b_2.a call that
        // PermissionSettingsListener makes.
        c.h.a.b_2.a(activity, activity.permissions, MultiplePermissionsActivity.REQUEST_CODE);
    }
}
