package app.editor.main;

import android.content.DialogInterface;

import e.g.a.a.a_2;

public class TextColorPickedListener implements a_2
{
	public TextColorPickedListener( final EditorFragment owner )
	{
	}

	/**
	 * Sets the shared text bubble to the confirmed color; a null colors array or null entries are
	 * skipped.
	 */
	@Override
	public void a(
			final DialogInterface dialog,
			final int color,
			final Integer[] colors
	)
	{
		EditorFragment.textBubble.setTextColor( color );
		if ( colors != null )
		{
			StringBuilder stringBuilder = null;

			for ( Integer item : colors )
			{
				if ( item == null )
				{
					continue;
				}
				if ( stringBuilder == null )
				{
					stringBuilder = new StringBuilder( "Color List:" );
				}
				stringBuilder.append( "\r\n#" + Integer.toHexString( item )
															 .toUpperCase( ) );
			}
		}
	}
}
