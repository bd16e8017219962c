/*
 * Dialog click handler whose onClick does nothing; the owner argument is accepted but not stored.
 */
package app.editor.main.filter;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener
{
	public DismissClickListener( final FinalImageFragment owner )
	{
	}

	@Override
	public void onClick( DialogInterface dialog, int which )
	{
	}
}
