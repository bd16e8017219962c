package app.editor.main.filter;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.fragments.filter.SquareStickersDownloadFragment;
import com.squareup.picasso.Callback;

import c.s.a.d_2;

public final class DownloadPaletteCallback implements Callback
{
	@Override
	public void onError( )
	{
	}

	@Override
	public void onSuccess( )
	{
		// Assumes previewIcon holds a BitmapDrawable; any other drawable throws ClassCastException
		// here.
		d_2.c_2 swatch = d_2.a( ( ( BitmapDrawable ) SquareStickersDownloadFragment.previewIcon.getDrawable( ) ).getBitmap( ) )
				.a( )
				.a( );

		// With no swatch, every view keeps its current colors.
		if ( swatch != null )
		{
			// Background uses swatch.d, the three texts swatch.h, the button swatch.g.
			SquareStickersDownloadFragment.paletteContainer.setBackgroundColor( swatch.d );
			SquareStickersDownloadFragment.categoryNameText.setTextColor( Color.WHITE );
			swatch.a( );
			SquareStickersDownloadFragment.appNameText.setTextColor( swatch.h );
			swatch.a( );
			SquareStickersDownloadFragment.progressPercentText.setTextColor( swatch.h );
			swatch.a( );
			SquareStickersDownloadFragment.progressText.setTextColor( swatch.h );
			swatch.a( );
			SquareStickersDownloadFragment.downloadButton.setBackgroundColor( swatch.g );
		}
	}
}
