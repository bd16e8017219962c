/*
 * On click, reloads the sticker at the position captured when the row was bound, using the
 * adapter's folder rule, key removal through StickerAdapter.readFileText and base64 decoding, and
 * adds the resulting bitmap to FinalImageFragment's static stickerView. If the file is missing
 * nothing is added, and any exception is printed and ignored.
 */
package app.pip.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import app.editor.main.filter.FinalImageFragment;
import app.util.ImageStorageUtils;

public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    /**
     * Fixed at bind time; StickerAdapter creates a new listener on every bind, so this matches the
     * row's current position.
     */
    public final int position;
    public final StickerAdapter.StickerHolder holder;

    public StickerClickListener(StickerAdapter adapter, int position, StickerAdapter.StickerHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {

            String stickername = adapter.stickers.get(position).name;
            String stickerImage = adapter.stickers.get(position).fileName;
            stickername = stickername.trim();
            // Rewrites the same tag the bind set; the position used below comes from the field,
            // not from the tag.
            holder.image.setTag(position + "");
            String filename = stickerImage;

            // The category is read at click time, so it can differ from the one used when the
            // thumbnail was bound.
            if (FinalImageFragment.currentCategory.equals("Sticker")) {

                if (ImageStorageUtils.stickerExistsInStorage(stickername + "/256" + "/", stickerImage)) {
                    String extr = Environment.getExternalStorageDirectory().toString();
                    String b = adapter.readFileText(extr+ ImageStorageUtils.stickersDir + stickername + "/256" + "/" + filename);
                    byte[] b1 = Base64.decode(b, Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(b1, 0,b1.length,options);
                    // decodeByteArray returns null for undecodable bytes, and that null is passed
                    // to addSticker as it is.
                    FinalImageFragment.stickerView.addSticker(bitmap);
                }
            } else {
                // The same abc/ level as in StickerAdapter for categories other than "Sticker".
                if (ImageStorageUtils.stickerExistsInStorage("abc/"+stickername + "/256" + "/", stickerImage)) {
                    String extr = Environment.getExternalStorageDirectory().toString();
                    String b = adapter.readFileText(extr+ ImageStorageUtils.stickersDir + "abc/" +stickername + "/256" + "/" + filename);
                    byte[] b1 = Base64.decode(b, Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(b1, 0,b1.length,options);
                        FinalImageFragment.stickerView.addSticker(bitmap);
                }
            }





        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
