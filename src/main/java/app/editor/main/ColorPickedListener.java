/*
 * Handles the colour picker's confirm button by sending the chosen colour to the owner's border
 * swatch and the shared crop image background. It then walks the picker's colour array, skipping
 * null slots, building a "Color List:" text with one hex line per colour.
 */
package app.editor.main;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public class ColorPickedListener implements ColorPickerClickListener
{
	private final EditorFragment owner;

	public ColorPickedListener( final EditorFragment owner )
	{
		this.owner = owner;
	}

	@Override
	public void onClick(
			final DialogInterface dialog,
			final int color,
			final Integer[] colors
	)
	{
		this.owner.borderColorView.setBackgroundColor( color );
		EditorFragment.cropImage.setBackgroundColor( color );
		if ( colors != null )
		{
			StringBuilder stringBuilder = null;

			for ( Integer item : colors )
			{
				if ( item == null )
				{
					continue;
				}
				// The builder is created lazily, so an array holding only nulls leaves it null.
				if ( stringBuilder == null )
				{
					stringBuilder = new StringBuilder( "Color List:" );
				}
				// toHexString keeps the alpha byte, so opaque red 0xFFFF0000 appends "#FFFF0000".
				stringBuilder.append( "\r\n#" + Integer.toHexString( item )
															 .toUpperCase( ) );
			}
		}
	}
}
