/*
 * Handles a tap on a sticker thumbnail by rebuilding the bitmap from storage and passing it to the
 * editor. It repeats the bind-time folder choice from StickerEditorFragment.mode and the existence
 * check. It then reads the text through adapter.readFileContent, so the same content key is
 * removed, decodes the Base64 into an ARGB_8888 bitmap and calls
 * StickerEditorFragment.stickerView.addSticker. The bitmap is decoded again on every tap, not
 * taken from the thumbnail ImageView.
 */
package app.ui.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import app.sticker.ui.StickerEditorFragment;
import app.util.ImageStorageUtils;

/**
 * Adds the sticker at a fixed adapter position to StickerEditorFragment.stickerView when its icon is tapped.
 * The position is captured when the row is bound.
 */
public class StickerClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    /**
     * The index given when the row was bound; it is looked up in adapter.stickers only when the
     * tap happens.
     */
    public final int position;
    public final StickerAdapter.StickerViewHolder holder;

    public StickerClickListener(StickerAdapter adapter, int position, StickerAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            String ImageName = adapter.stickers.get(position).name;
            String Sticker_ImageName = adapter.stickers.get(position).fileName;
            String mFolder = ImageName.trim();
            // Writes the same position string the adapter set during binding.
            holder.imageView.setTag("" + position);
            if (StickerEditorFragment.mode.equals("Sticker")) {
                if (ImageStorageUtils.stickerExistsInStorage(mFolder + "/256/", Sticker_ImageName)) {
                    String root = Environment.getExternalStorageDirectory().toString();
                    String result = adapter.readFileContent(root + ImageStorageUtils.stickersDir + mFolder + "/256/" + Sticker_ImageName);
                    // The files hold Base64 text, not raw image bytes. readFileContent strips the
                    // stored content key before this decode.
                    byte[] b = Base64.decode(result, Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap img = BitmapFactory.decodeByteArray(b, 0, b.length, options);
                    StickerEditorFragment.stickerView.addSticker(img);
                }
            } else {
                // Any mode other than "Sticker" reads from the abc/ subtree, matching
                // StickerAdapter.onBindViewHolder.
                if (ImageStorageUtils.stickerExistsInStorage("abc/" + mFolder + "/256/", Sticker_ImageName)) {
                    String root = Environment.getExternalStorageDirectory().toString();
                    String result = adapter.readFileContent(root + ImageStorageUtils.stickersDir + "abc/" + mFolder + "/256/" + Sticker_ImageName);
                    byte[] b = Base64.decode(result, Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap img = BitmapFactory.decodeByteArray(b, 0, b.length, options);
                    StickerEditorFragment.stickerView.addSticker(img);
                }
            }
        } catch (Exception e) {
            // Read, decode and add failures are only printed, so the tap adds nothing and shows no
            // message.
            e.printStackTrace();
        }
    }

}
