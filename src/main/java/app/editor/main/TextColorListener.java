/*
 * Applies each colour selected in the picker directly to the shared text bubble's text colour; the
 * owner argument is not kept.
 */
package app.editor.main;

import com.flask.colorpicker.OnColorSelectedListener;

public class TextColorListener implements OnColorSelectedListener
{
	public TextColorListener( final EditorFragment owner )
	{
	}

	@Override
	public void onColorSelected( final int color )
	{
		EditorFragment.textBubble.setTextColor( color );
	}
}
