/*
 * Handles a tap on a sticker pack row. When the row's status reads "Free", it empties the temp
 * folder under the external stickers directory, sets menu state 10, swaps the supplier screen's
 * main layout for its background layout and loads the pack named by the tapped view's tag. Other
 * statuses show a toast naming the category as downloaded. Any exception is caught and printed,
 * halting the remaining steps.
 */
package app.editor.main.filter;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.fragments.filter.SquareStickerSupplierFragment;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.fragments.filter.SquareStickersDownloadFragment;

import java.io.File;

import app.util.ImageStorageUtils;

public class StickerDownloadClickListener implements View.OnClickListener
{
	private final SquareStickerSupplierFragment.SquareStickerAdapter adapter;

	private final SquareStickerSupplierFragment.SquareStickerAdapter.SquareStickerViewHolder holder;

	private final int position;

	public StickerDownloadClickListener(
			SquareStickerSupplierFragment.SquareStickerAdapter adapter,
			SquareStickerSupplierFragment.SquareStickerAdapter.SquareStickerViewHolder holder,
			final int position
	)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick( final View v )
	{
		String stickerEntryAsString = "";
		File tempStickersDir = null;
		try
		{
			if (
					this.holder.statusText.getText( )
							.toString( )
							.equals( "Free" )
					)
			{
				stickerEntryAsString = v.getTag( )
						.toString( );
				// The path is plain string concatenation, so stickersDir must start and end with a
				// separator for "temp" to sit inside it.
				tempStickersDir = new File( Environment.getExternalStorageDirectory( ) + ImageStorageUtils.stickersDir + "temp" );

				if ( tempStickersDir.isDirectory( ) )
				{
					// Only direct children are deleted; delete results are ignored, and a
					// non-empty subfolder stays.
					for ( String child : tempStickersDir.list( ) )
					{
						new File( tempStickersDir, child ).delete( );
					}
				}

				FinalImageFragment.menuState = 10;

				SquareStickerSupplierFragment.mainLayout.setVisibility( View.GONE );
				SquareStickerSupplierFragment.backgroundLayout.setVisibility( View.VISIBLE );

				SquareStickersDownloadFragment.downloadButton.setText( "Download" );
				SquareStickersDownloadFragment.loadStickers( stickerEntryAsString );
			}
			else
			{
				Toast.makeText( this.adapter.context,
				                adapter.items.get( this.position )
						                .categoryName + " Downloaded",
				                Toast.LENGTH_SHORT
				              )
						.show( );
			}
		}
		catch ( Exception exception )
		{
			exception.printStackTrace( );
		}
	}
}
