package app.editor.main.filter;

import e.h.b.a.a.b_2;

public class LoadedInterstitialSaveListener extends b_2
{
	private final FinalImageFragment owner;

	public LoadedInterstitialSaveListener( final FinalImageFragment owner )
	{
		super( );
		this.owner = owner;
	}

	/**
	 * a() starts a new PhotoSaveTask; a(int) falls back to the last branch of showAd.
	 */
	@Override
	public void a( )
	{
		owner.new PhotoSaveTask( ).execute( );
	}

	@Override
	public void a( final int code )
	{
		this.owner.showAd( false, false );
	}
}
