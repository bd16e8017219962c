/*
 * Reacts to a tap on a sticker pack row. A "Free" status clears the temp folder under the external
 * stickers directory, sets menu state 10, hides the supplier's main layout, shows its background
 * layout and loads the pack given by the tapped view's tag. Any other status shows a "Downloaded"
 * toast for that category. Exceptions are caught and printed, so later steps are skipped.
 */
package app.editor.main.filter;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.fragments.filter.SquareStickerSupplierFragment;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.fragments.filter.SquareStickersDownloadFragment;

import java.io.File;

import app.util.ImageStorageUtils;

public class StickerFreeClickListener implements View.OnClickListener
{
	private final SquareStickerSupplierFragment.SquareStickerAdapter adapter;

	private final SquareStickerSupplierFragment.SquareStickerAdapter.SquareStickerViewHolder holder;

	private final int position;

	public StickerFreeClickListener(
			final SquareStickerSupplierFragment.SquareStickerAdapter adapter,
			final SquareStickerSupplierFragment.SquareStickerAdapter.SquareStickerViewHolder holder,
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
				// Joined as plain text, so stickersDir needs leading and trailing separators for
				// "temp" to be a subfolder of it.
				tempStickersDir = new File( Environment.getExternalStorageDirectory( ) + ImageStorageUtils.stickersDir + "temp" );

				if ( tempStickersDir.isDirectory( ) )
				{
					// Deletes only files directly in temp; failed deletes, including non-empty
					// subfolders, are ignored.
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
