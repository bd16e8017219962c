package app.editor.main.filter;

import e.g.a.f_2;

/**
 * Applies every picked color directly to the final screen's text bubble.
 */
public class EditorTextColorListener implements f_2
{
	public EditorTextColorListener( final FinalImageFragment owner )
	{
	}

	@Override
	public void a( final int color )
	{
		FinalImageFragment.textBubble.setTextColor( color );
	}
}
