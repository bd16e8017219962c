package app.editor.main.filter;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Starts the load task whether the ad was closed or never shown, so loading never waits on it.
 */
public class AdTaskListener implements AdDisplayListener
{
	private final FinalImageFragment owner;

	public AdTaskListener( final FinalImageFragment owner )
	{
		this.owner = owner;
	}

	@Override
	public void adHidden( Ad arg0 )
	{
		this.owner.new PhotoSaveTask( ).execute( );
	}

	@Override
	public void adNotDisplayed( Ad arg0 )
	{
		this.owner.new PhotoSaveTask( ).execute( );
	}

	@Override
	public void adClicked( Ad arg0 )
	{
	}

	@Override
	public void adDisplayed( Ad arg0 )
	{
	}
}
