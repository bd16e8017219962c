package app.editor.main.filter;

import com.google.android.gms.ads.AdListener;

public class LoadedAdListener extends AdListener
{
	private final FinalImageFragment owner;

	public LoadedAdListener( final FinalImageFragment owner )
	{
		super( );
		this.owner = owner;
	}

	/**
	 * onAdClosed() starts a new LoadTask; onAdFailedToLoad(int) falls back to the last branch of showAd.
	 */
	@Override
	public void onAdClosed( )
	{
		owner.new PhotoSaveTask( ).execute( );
	}

	@Override
	public void onAdFailedToLoad( final int code )
	{
		this.owner.showAd( false, false );
	}
}
