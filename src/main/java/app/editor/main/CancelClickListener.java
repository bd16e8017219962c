/*
 * Dialog click handler whose onClick does nothing; the owner argument is accepted but never
 * stored.
 */
package app.editor.main;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener
{
	public CancelClickListener( final EditorFragment owner )
	{
	}

	@Override
	public void onClick( DialogInterface dialog, int which )
	{
	}
}
