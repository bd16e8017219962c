/*
 * Handles the colour picker's confirm button by setting the shared text bubble's text colour. It
 * then walks the picker's colour array, skipping nulls, building a "Color List:" text of hex
 * entries.
 */
package app.editor.main;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public class TextColorPickedListener implements ColorPickerClickListener
{
	public TextColorPickedListener( final EditorFragment owner )
	{
	}

	@Override
	public void onClick(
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
				// Created only on the first non-null colour, so an empty or all-null array leaves
				// the builder null.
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
