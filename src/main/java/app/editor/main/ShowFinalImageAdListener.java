package app.editor.main;

import android.graphics.Bitmap;

import c.k.a.A;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.editor.main.filter.FinalImageFragment;
import app.util.ImageStorageUtils;
import e.h.b.a.a.b_2;

/**
 * a() moves on to the final image screen; a(int) only reloads the ad.
 */
public class ShowFinalImageAdListener extends b_2
{
	private final EditorFragment owner;

	public ShowFinalImageAdListener( final EditorFragment owner )
	{
		super();
		this.owner = owner;
	}

	@Override
	public void a( )
	{
		// Copy of the main layout's drawing cache, used as the final screen's starting image.
		ImageStorageUtils.thumbnailBitmap = Bitmap.createBitmap( EditorFragment.mainLayout.getDrawingCache( ) );
		FinalImageFragment fragment = new FinalImageFragment( );
		A fragmentTransaction = new A(owner.getActivity( ).getSupportFragmentManager( ).beginTransaction( ));
		fragmentTransaction.a( R.id.container, fragment );
		fragmentTransaction.a( );
		owner.getActivity( ).overridePendingTransition( R.anim.right_in, R.anim.left_out );
	}

	@Override
	public void a( final int code )
	{
		owner.loadAd( false );
	}

}
