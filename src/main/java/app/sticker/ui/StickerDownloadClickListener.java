/*
 * Handles a tap on a sticker category row. A row whose status label reads "Free" empties the
 * temporary sticker folder and opens the download screen for the link stored in the tapped view's
 * tag; any other status only shows a toast naming the category as downloaded. Any exception thrown
 * along the way is caught and printed.
 */
package app.sticker.ui;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.util.ImageStorageUtils;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.fragment.filter.CreativeLabStickerSupplierFragment;
import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.fragment.filter.CreativeLabStickersDownloadFragment;

import java.io.File;

public class StickerDownloadClickListener implements View.OnClickListener {
    /**
     * Adapter, holder and position are fixed when the listener is made, so position names the item
     * bound to this row at that time.
     */
    public final CreativeLabStickerSupplierFragment.CreativeLabStickerAdapter adapter;
    public final CreativeLabStickerSupplierFragment.CreativeLabStickerAdapter.CreativeLabStickerViewHolder holder;
    public final int position;

    public StickerDownloadClickListener(CreativeLabStickerSupplierFragment.CreativeLabStickerAdapter adapter, CreativeLabStickerSupplierFragment.CreativeLabStickerAdapter.CreativeLabStickerViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // Exact, case-sensitive match against the label text.
            if (this.holder.statusText.getText().toString().equals("Free")) {
                // A view without a tag throws here, and the catch below handles it.
                String link = v.getTag().toString();
                // Clear the temp folder before starting a new download
                File folder = new File(Environment.getExternalStorageDirectory()
                        + ImageStorageUtils.stickersDir + "temp");
                if (folder.isDirectory()) {
                    // Only plain files are removed; delete fails for a non-empty subdirectory and
                    // its result is not checked.
                    for (String temp : folder.list()) {
                        File file = new File(folder, temp);
                        file.delete();
                    }
                }

                StickerEditorFragment.menuState = 10;
                // Swaps the supplier list for the download layout before the category is shown.
                CreativeLabStickerSupplierFragment.mainLayout.setVisibility(View.GONE);
                CreativeLabStickerSupplierFragment.backgroundLayout.setVisibility(View.VISIBLE);
                CreativeLabStickersDownloadFragment.btnDownload.setText("Download");
                CreativeLabStickersDownloadFragment.showCategory(link);
            } else {
                // Uses the adapter's context and the category name of the item at the stored
                // position.
                Toast.makeText(adapter.context, adapter.items.get(position).categoryName + " Downloaded", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
