package app.editor.main;

import e.g.a.f_2;

/**
 * Applies every picked color directly to the shared static text bubble.
 */
public class TextColorListener implements f_2
{
	public TextColorListener( final EditorFragment owner )
	{
	}

	@Override
	public void a( final int color )
	{
		EditorFragment.textBubble.setTextColor( color );
	}
}
