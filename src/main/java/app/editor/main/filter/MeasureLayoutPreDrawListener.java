/*
 * Before a draw, sizes the drawing container to the placeholder image view's measured size, hides
 * the placeholder and loads the stored thumbnail into the GPU image view.
 */
package app.editor.main.filter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.util.ImageStorageUtils;

public class MeasureLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
	private final FinalImageFragment owner;

	public MeasureLayoutPreDrawListener( final FinalImageFragment owner )
	{
		this.owner = owner;
	}

	@Override
	public boolean onPreDraw( )
	{
		if ( this.owner.ready )
		{
			int height = this.owner.tempImageView.getMeasuredHeight( );
			int width = this.owner.tempImageView.getMeasuredWidth( );

			// Clearing ready makes the sizing happen only once; later pre-draw passes skip the
			// block while the listener stays registered.
			this.owner.ready = false;

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( width, height );
			this.owner.drawingContainer.setLayoutParams( params );
			this.owner.tempImageView.setVisibility( View.GONE );
			FinalImageFragment.gpuImageView.setImage( ImageStorageUtils.thumbnailBitmap );
		}

		// Returning true lets each draw go ahead.
		return true;
	}
}
