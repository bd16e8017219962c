/*
 * On confirmation, dismisses the dialog, requests garbage collection and starts MainActivity.
 */
package app.editor.main;

import android.content.Intent;

import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import app.dialog.ConfirmDialog;

public final class ExitToMainCallback implements ConfirmDialog.ConfirmListener
{
	@Override
	public void onConfirm( final ConfirmDialog dialog )
	{
		dialog.dismiss( );
		System.gc( );
		// Uses the shared static EditorFragment.activity as both context and launcher, so it must
		// be set before confirmation.
		EditorFragment.activity.startActivity( new Intent( EditorFragment.activity,
		                                                   MainActivity.class ) );
	}
}
