/*
 * Handles the exit dialog's buttons: Cancel closes the dialog, and Exit finishes the task's
 * activities.
 */
package app.exit.rating;

import android.app.Activity;

public class ExitDialogCallback extends AppDialog.ButtonCallback {
	public final Activity activity;

	public ExitDialogCallback(ExitAppDialog parent, Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onNegative(AppDialog dialog) {
		dialog.cancel();
	}

	@Override
	public void onPositive(AppDialog dialog) {
		activity.finishAffinity();
		// After finishAffinity, the process is ended outright with status 0.
		System.exit(0);
	}
}
