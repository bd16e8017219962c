package app.editor.main;

import e.h.b.a.a.b_2;

public class ReloadAdAction extends b_2
{
	private final EditorFragment owner;

	public ReloadAdAction( final EditorFragment owner )
	{
		super( );
		this.owner = owner;
	}

	/**
	 * Any code passed here calls showAd with flags false, false, true.
	 */
	@Override
	public void a( final int code )
	{
		owner.showAd( false, false, true );
	}
}
