/*
 * Google Mobile Ads listener for one FinalImageFragment that runs a fresh PhotoSaveTask, made
 * through owner.new, on close; a load failure calls showAd with false as both arguments.
 */
package app.editor.main.filter;

import com.google.android.gms.ads.AdListener;

public class LoadedInterstitialSaveListener extends AdListener
{
	private final FinalImageFragment owner;

	public LoadedInterstitialSaveListener( final FinalImageFragment owner )
	{
		super( );
		this.owner = owner;
	}

	/**
	 * onAdClosed() starts a new PhotoSaveTask; onAdFailedToLoad(int) falls back to the last branch of showAd.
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
