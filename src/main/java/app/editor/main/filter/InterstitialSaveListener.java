/*
 * Google Mobile Ads listener tied to one FinalImageFragment: a closed ad runs a new PhotoSaveTask
 * bound to owner, and a failed load calls owner.showAd(false, true).
 */
package app.editor.main.filter;

import com.google.android.gms.ads.AdListener;

public class InterstitialSaveListener extends AdListener
{
	private final FinalImageFragment owner;

	public InterstitialSaveListener( final FinalImageFragment owner )
	{
		super( );
		this.owner = owner;
	}

	/**
	 * onAdClosed() starts a new PhotoSaveTask; onAdFailedToLoad(int) shows the ad again instead.
	 */
	@Override
	public void onAdClosed( )
	{
		owner.new PhotoSaveTask( ).execute( );
	}

	@Override
	public void onAdFailedToLoad( final int code )
	{
		this.owner.showAd( false, true );
	}
}
