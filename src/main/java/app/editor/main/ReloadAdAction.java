package app.editor.main;

import com.google.android.gms.ads.AdListener;

public class ReloadAdAction extends AdListener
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
	public void onAdFailedToLoad( final int code )
	{
		owner.showAd( false, false, true );
	}
}
