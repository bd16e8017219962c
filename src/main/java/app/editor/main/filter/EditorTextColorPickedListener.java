/*
 * Handles the colour picker's confirm button by colouring the shared FinalImageFragment text
 * bubble. It then walks the picker's colour array, skipping nulls, building a "Color List:" text
 * of hex entries.
 */
package app.editor.main.filter;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public class EditorTextColorPickedListener implements ColorPickerClickListener
{
	public EditorTextColorPickedListener( final FinalImageFragment owner )
	{
	}

	@Override
	public void onClick(
			final DialogInterface dialog,
			final int color,
			final Integer[] colors
	)
	{
		FinalImageFragment.textBubble.setTextColor( color );
		if ( colors != null )
		{
			StringBuilder stringBuilder = null;

			for ( Integer item : colors )
			{
				if ( item == null )
				{
					continue;
				}
				// Lazily created, so an array with no non-null colours leaves the builder null.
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
