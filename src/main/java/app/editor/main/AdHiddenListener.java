/*
 * Once a display ad is closed or fails to show, snapshots the editor's shared main layout into
 * ImageStorageUtils.thumbnailBitmap. It then replaces the activity's container with a new
 * FinalImageFragment, using a right-in, left-out transition. Both outcomes run the same steps, so
 * the editor moves on whether or not the ad appeared; clicks and displays do nothing.
 */
package app.editor.main;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentTransaction;

import com.draronor.babyboykidsphotosuit.vq1.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import app.editor.main.filter.FinalImageFragment;
import app.util.ImageStorageUtils;

public class AdHiddenListener implements AdDisplayListener
{
	private final EditorFragment owner;

	public AdHiddenListener( final EditorFragment owner )
	{
		this.owner = owner;
	}

	@Override
	public void adHidden( Ad ad )
	{
		// createBitmap copies the drawing cache, so the snapshot stays valid after the layout it
		// came from is replaced below.
		ImageStorageUtils.thumbnailBitmap = Bitmap.createBitmap( EditorFragment.mainLayout.getDrawingCache( ) );
		FinalImageFragment fragment = new FinalImageFragment( );
		FragmentTransaction fragmentTransaction = this.owner.getActivity( ).getSupportFragmentManager( ).beginTransaction( );
		fragmentTransaction.replace( R.id.container, fragment );
		fragmentTransaction.commit( );
		this.owner.getActivity( ).overridePendingTransition( R.anim.right_in, R.anim.left_out );
	}

	@Override
	public void adNotDisplayed( Ad ad )
	{
		// Same snapshot-then-swap sequence as adHidden, so an ad that never appears still leads to
		// the final image screen.
		ImageStorageUtils.thumbnailBitmap = Bitmap.createBitmap( EditorFragment.mainLayout.getDrawingCache( ) );
		FinalImageFragment fragment = new FinalImageFragment( );
		FragmentTransaction fragmentTransaction = this.owner.getActivity( ).getSupportFragmentManager( ).beginTransaction( );
		fragmentTransaction.replace( R.id.container, fragment );
		fragmentTransaction.commit( );
		this.owner.getActivity( ).overridePendingTransition( R.anim.right_in, R.anim.left_out );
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
