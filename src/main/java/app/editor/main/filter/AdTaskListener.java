package app.editor.main.filter;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Starts the save task whether the ad was closed or never shown, so saving never waits on it.
 */
public class AdTaskListener implements AdDisplayListener
{
	private final FinalImageFragment owner;

	public AdTaskListener( final FinalImageFragment owner )
	{
		this.owner = owner;
	}

	@Override
	public void adHidden( Ad ad )
	{
		this.owner.new PhotoSaveTask( ).execute( );
	}

	@Override
	public void adNotDisplayed( Ad ad )
	{
		this.owner.new PhotoSaveTask( ).execute( );
	}

	@Override
	public void adClicked( Ad ad )
	{
	}

	@Override
	public void adDisplayed( Ad ad )
	{
	}
}
