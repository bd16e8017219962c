/*
 * On a successful image load, takes the vibrant swatch of the download screen's preview icon and
 * applies its colours to that screen's shared views. Errors are ignored.
 */
package app.editor.main.filter;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.palette.graphics.Palette;

import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.fragments.filter.SquareStickersDownloadFragment;
import com.squareup.picasso.Callback;

public final class DownloadPaletteCallback implements Callback
{
	@Override
	public void onError( )
	{
	}

	@Override
	public void onSuccess( )
	{
		// The drawable must be a BitmapDrawable for the cast to hold; palette generation is done
		// synchronously on the current thread.
		Palette.Swatch swatch = Palette.from( ( ( BitmapDrawable ) SquareStickersDownloadFragment.previewIcon.getDrawable( ) ).getBitmap( ) )
				.generate( )
				.getVibrantSwatch( );

		// No vibrant swatch yields null, so the screen keeps its existing colours; when a swatch
		// exists the category name still gets fixed white text.
		if ( swatch != null )
		{
			// Background, texts and button take the swatch's colour, body text and title text colours.
			SquareStickersDownloadFragment.paletteContainer.setBackgroundColor( swatch.getRgb( ) );
			SquareStickersDownloadFragment.categoryNameText.setTextColor( Color.WHITE );
			SquareStickersDownloadFragment.appNameText.setTextColor( swatch.getBodyTextColor( ) );
			SquareStickersDownloadFragment.progressPercentText.setTextColor( swatch.getBodyTextColor( ) );
			SquareStickersDownloadFragment.progressText.setTextColor( swatch.getBodyTextColor( ) );
			SquareStickersDownloadFragment.downloadButton.setBackgroundColor( swatch.getTitleTextColor( ) );
		}
	}
}
