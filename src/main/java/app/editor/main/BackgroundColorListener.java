/*
 * Applies each colour selected in the picker to the owner's border swatch and to the shared crop
 * image background, so both follow the choice.
 */
package app.editor.main;

import com.flask.colorpicker.OnColorSelectedListener;

public class BackgroundColorListener implements OnColorSelectedListener
{
	private final EditorFragment owner;

	public BackgroundColorListener( final EditorFragment owner )
	{
		this.owner = owner;
	}

	@Override
	public void onColorSelected( final int color )
	{
		this.owner.borderColorView.setBackgroundColor( color );
		EditorFragment.cropImage.setBackgroundColor( color );
	}
}
