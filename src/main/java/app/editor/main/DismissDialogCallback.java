/*
 * Cancel handler for a ConfirmDialog that simply dismisses the dialog it receives.
 */
package app.editor.main;

import app.dialog.ConfirmDialog;

public final class DismissDialogCallback implements ConfirmDialog.CancelListener
{
	@Override
	public void onCancel( final ConfirmDialog dialog )
	{
		dialog.dismiss( );
	}
}
