/*
 * Dialog click handler whose onClick does nothing; the owner argument is accepted but never
 * stored.
 */
package app.editor.main;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener
{
	public NoOpClickListener( final EditorFragment owner )
	{
	}

	@Override
	public void onClick( DialogInterface dialog, int which )
	{
	}
}
