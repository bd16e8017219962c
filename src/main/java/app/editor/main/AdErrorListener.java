package app.editor.main;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class AdErrorListener implements AdListener
{
	private final EditorFragment owner;

	public AdErrorListener( final EditorFragment owner )
	{
		this.owner = owner;
	}

	@Override
	public void onAdClicked( final Ad ad )
	{

	}

	@Override
	public void onAdLoaded( final Ad ad )
	{

	}

	/**
	 * Only an error acts, calling showAd with flags false, true, false; other events are
	 * ignored.
	 */
	@Override
	public void onError( final Ad ad, final AdError error )
	{
		owner.showAd( false, true, false );
	}

	@Override
	public void onLoggingImpression( final Ad ad )
	{

	}
}
