/*
 * Listens for the interstitial ad owned by one EditorFragment. When the ad closes, it copies the
 * editor's main layout into the shared thumbnail bitmap and replaces the fragment container with
 * FinalImageFragment, which reads that bitmap while it builds its view. When the ad fails to load,
 * it only asks the owner to load again.
 */
package app.editor.main;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentTransaction;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.editor.main.filter.FinalImageFragment;
import app.util.ImageStorageUtils;
import com.google.android.gms.ads.AdListener;

/**
 * onAdClosed() moves on to the final image screen; onAdFailedToLoad(int) only reloads the ad.
 */
public class ShowFinalImageAdListener extends AdListener
{
	private final EditorFragment owner;

	public ShowFinalImageAdListener( final EditorFragment owner )
	{
		super();
		this.owner = owner;
	}

	@Override
	public void onAdClosed( )
	{
		// Copy of the main layout's drawing cache, used as the final screen's starting image.
		ImageStorageUtils.thumbnailBitmap = Bitmap.createBitmap( EditorFragment.mainLayout.getDrawingCache( ) );
		FinalImageFragment fragment = new FinalImageFragment( );
		FragmentTransaction fragmentTransaction = owner.getActivity( ).getSupportFragmentManager( ).beginTransaction( );
		fragmentTransaction.replace( R.id.container, fragment );
		fragmentTransaction.commit( );
		owner.getActivity( ).overridePendingTransition( R.anim.right_in, R.anim.left_out );
	}

	@Override
	public void onAdFailedToLoad( final int code )
	{
		// The error code is ignored, and loadAd(false) is the only response.
		owner.loadAd( false );
	}

}
