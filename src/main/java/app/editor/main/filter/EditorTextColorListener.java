/*
 * Sets the shared FinalImageFragment text bubble's text colour on every colour change in the
 * picker; the owner argument is not kept.
 */
package app.editor.main.filter;

import com.flask.colorpicker.OnColorChangedListener;

public class EditorTextColorListener implements OnColorChangedListener
{
	public EditorTextColorListener( final FinalImageFragment owner )
	{
	}

	@Override
	public void onColorChanged( final int color )
	{
		FinalImageFragment.textBubble.setTextColor( color );
	}
}
