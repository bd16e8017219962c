/*
 * Cancel handler for a ConfirmDialog that dismisses it; the owner argument is accepted but not
 * stored.
 */
package app.editor.main.filter;

import app.dialog.ConfirmDialog;

public class CancelDialogCallback implements ConfirmDialog.CancelListener
{
	public CancelDialogCallback( final FinalImageFragment owner )
	{
	}

	@Override
	public void onCancel( final ConfirmDialog dialog )
	{
		dialog.dismiss( );
	}
}
