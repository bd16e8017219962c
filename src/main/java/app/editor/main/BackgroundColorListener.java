package app.editor.main;

import e.g.a.f_2;

/**
 * Live color change that keeps the border preview and crop image background in step.
 */
public class BackgroundColorListener implements f_2
{
	private final EditorFragment owner;

	public BackgroundColorListener( final EditorFragment owner )
	{
		this.owner = owner;
	}

	@Override
	public void a( final int color )
	{
		this.owner.borderColorView.setBackgroundColor( color );
		EditorFragment.cropImage.setBackgroundColor( color );
	}
}
