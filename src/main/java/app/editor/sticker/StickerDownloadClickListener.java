/*
 * Handles a tap on a sticker pack item in the supplier list. For a pack labelled "Free", it takes
 * the pack name from the tapped view's tag and empties the temp stickers folder on external
 * storage. It then sets the menu state to 10, hides the supplier layout, shows the download
 * layout, loads the pack and scrolls to the top. For any other label, it shows a toast instead.
 * Exceptions are printed and swallowed.
 */
package app.editor.sticker;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.util.ImageStorageUtils;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.feagment.filter.PhotoMagicStickerSupplierFragment;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.feagment.filter.PhotoMagicStickersDownloadFragment;

import java.io.File;

public class StickerDownloadClickListener implements View.OnClickListener {
    public final PhotoMagicStickerSupplierFragment.StickerAdapter adapter;
    public final PhotoMagicStickerSupplierFragment.StickerAdapter.StickerViewHolder holder;
    public final int position;

    // Full Constructor
    public StickerDownloadClickListener(PhotoMagicStickerSupplierFragment.StickerAdapter adapter, PhotoMagicStickerSupplierFragment.StickerAdapter.StickerViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }


    // OnClick Listener Override
    @Override
    public void onClick(View v) {
        try {
            // If the download button is in Free state
            if (holder.freeLabel.getText().toString().equals("Free")) {
                // The tag must hold the pack's file name; a null tag throws into the catch.
                String fileName = v.getTag().toString();
                // Clear the content of temp dir
                File tempStickersDir = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.stickersDir + "temp");
                // Clearing runs only when the folder exists as a directory, and it removes only
                // its direct children.
                if (tempStickersDir.isDirectory()) {
                    String[] children = tempStickersDir.list();
                    for (String child : children) {
                        new File(tempStickersDir, child).delete();
                    }
                }
                // The static menu state is shared with StickerEditorFragment, so it is set before
                // the layouts are switched.
                StickerEditorFragment.menuState = 10;
                PhotoMagicStickerSupplierFragment.supplierLayout.setVisibility(View.GONE);
                PhotoMagicStickerSupplierFragment.backgroundLayout.setVisibility(View.VISIBLE);
                PhotoMagicStickersDownloadFragment.downloadButton.setText("Download");
                PhotoMagicStickersDownloadFragment.loadStickers(fileName);
                // Scrolling to (0,0) after loading makes the newly loaded pack show from its top
                // instead of the previous scroll offset.
                PhotoMagicStickersDownloadFragment.scrollView.scrollTo(0,0);
            } else {
                // The position stored at construction picks the category name for the toast.
                Toast.makeText(adapter.context, adapter.stickers.get(position).categoryName + " Downloaded", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
