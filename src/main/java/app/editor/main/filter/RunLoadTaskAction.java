package app.editor.main.filter;

import com.google.android.gms.ads.AdListener;

public class RunLoadTaskAction extends AdListener
{
	private final FinalImageFragment owner;

	public RunLoadTaskAction( final FinalImageFragment owner )
	{
		super( );
		this.owner = owner;
	}

	/**
	 * onAdClosed() starts a new LoadTask; onAdFailedToLoad(int) shows the ad again instead.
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
