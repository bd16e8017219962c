/*
 * Tap handler for one sticker row. It loads the same file the row's thumbnail came from, using the
 * adapter's item list and readFileStripped. The file is decoded into an ARGB_8888 bitmap and added
 * to the sticker editor's shared stickerView. Position and holder are fixed when StickerAdapter
 * binds the row, and each rebind supplies a new listener.
 */
package app.ui.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import app.editor.sticker.StickerEditorFragment;
import app.util.ImageStorageUtils;

public class StickerClickListener implements View.OnClickListener {
   public final StickerAdapter adapter;
   public final int position;
   public final StickerAdapter.StickerViewHolder holder;

   public StickerClickListener(StickerAdapter stickerAdapter, int position, StickerAdapter.StickerViewHolder holder) {
      this.adapter = stickerAdapter;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public void onClick(View view) {
      try {
         String folder = this.adapter.items.get(this.position).name;
         String name = this.adapter.items.get(this.position).fileName;
         String folderName = folder.trim();
         this.holder.icon.setTag("" + this.position);
         // The path choice mirrors StickerAdapter.onBindViewHolder: directly under stickersDir in
         // "Sticker" mode, otherwise under "abc/". If the file is absent, nothing is added.
         if(StickerEditorFragment.currentMode.equals("Sticker")) {
            if(ImageStorageUtils.stickerExistsInStorage(folderName + "/256/", name)) {
               String storageRoot = Environment.getExternalStorageDirectory().toString();
               byte[] bytes = Base64.decode(this.adapter.readFileStripped(storageRoot + ImageStorageUtils.stickersDir + folderName + "/256/" + name), Base64.DEFAULT);
               BitmapFactory.Options options = new BitmapFactory.Options();
               options.inPreferredConfig = Bitmap.Config.ARGB_8888;
               Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
               // The bitmap is decoded again on every tap instead of being reused from the row
               // icon.
               StickerEditorFragment.stickerView.addSticker(bitmap);
            }
         } else if(ImageStorageUtils.stickerExistsInStorage("abc/" + folderName + "/256/", name)) {
            String storageRoot = Environment.getExternalStorageDirectory().toString();
            byte[] bytes = Base64.decode(this.adapter.readFileStripped(storageRoot + ImageStorageUtils.stickersDir + "abc/" + folderName + "/256/" + name), Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            StickerEditorFragment.stickerView.addSticker(bitmap);
         }
      } catch (Exception e) {
         // Errors in reading or decoding are logged, and the tap adds nothing.
         e.printStackTrace();
      }

   }
}
