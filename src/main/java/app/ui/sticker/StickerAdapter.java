/*
 * Shows sticker thumbnails stored on external storage as Base64 text files. For each row,
 * onBindViewHolder builds the path from the item's trimmed folder name and file name and reads the
 * file through readFileStripped, which removes the token held in AppPreferences. The text is then
 * decoded from Base64 into an ARGB_8888 bitmap and shown in the row icon. Binding also attaches a
 * StickerClickListener that repeats the same load to add the sticker to the editor.
 */
package app.ui.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.model.StickerItem;
import app.editor.sticker.StickerEditorFragment;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;
import app.util.ActivityLauncher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {
   public ArrayList<StickerItem> items;
   /**
    * Supplies the token that readFileStripped removes from every file before Base64 decoding.
    */
   public AppPreferences prefs;

   public StickerAdapter(ArrayList<StickerItem> items, Context context) {
      this.items = items;
      this.prefs = new AppPreferences(context);
   }

   // Reads the file as UTF-8 text and removes the stored token from it.
   public String readFileStripped(String path) {
      String content;
      try {
         File file = new File(path);
         FileInputStream stream = new FileInputStream(file);
         // Sizes the buffer from available() and fills it with a single read call, relying on that
         // value covering the whole local file.
         byte[] bytes = new byte[stream.available()];
         stream.read(bytes);
         stream.close();
         content = new String(bytes, "UTF-8");
      } catch (IOException e) {
         e.printStackTrace();
         content = null;
      }

      // The token is trimmed so that whitespace around the stored value does not stop it from
      // matching.
      String token = this.prefs.getContentKey().toString().trim();
      ActivityLauncher.newBuilder("\n").append(token + "\r\n");
      // replaceAll treats the token as a regular expression and removes every match, leaving only
      // the Base64 text for the decoder.
      return content.replaceAll(token.toString(), "");
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      StickerViewHolder viewHolder = (StickerViewHolder)holder;

      try {
         String folder = this.items.get(position).name;
         String name = this.items.get(position).fileName;
         // Only the trimmed name is used in paths. For example, folder " Cats " with file "c1"
         // gives the storage root + stickersDir + "Cats/256/c1".
         String folderName = folder.trim();
         folderName.replaceAll(" ", "%20");
         viewHolder.icon.setTag("" + position);
         // In "Sticker" mode, files sit directly under stickersDir. In any other mode they sit
         // under an "abc/" subfolder, for example "abc/Cats/256/c1". If the file is missing, the
         // icon keeps whatever image it already had.
         if(StickerEditorFragment.currentMode.equals("Sticker")) {
            if(ImageStorageUtils.stickerExistsInStorage(folderName + "/256/", name)) {
               String storageRoot = Environment.getExternalStorageDirectory().toString();
               byte[] bytes = Base64.decode(this.readFileStripped(storageRoot + ImageStorageUtils.stickersDir + folderName + "/256/" + name), Base64.DEFAULT);
               BitmapFactory.Options options = new BitmapFactory.Options();
               options.inPreferredConfig = Bitmap.Config.ARGB_8888;
               Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
               viewHolder.icon.setImageBitmap(bitmap);
            }
         } else if(ImageStorageUtils.stickerExistsInStorage("abc/" + folderName + "/256/", name)) {
            String storageRoot = Environment.getExternalStorageDirectory().toString();
            byte[] bytes = Base64.decode(this.readFileStripped(storageRoot + ImageStorageUtils.stickersDir + "abc/" + folderName + "/256/" + name), Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            viewHolder.icon.setImageBitmap(bitmap);
         }

         // Set even when no bitmap was loaded; the listener captures this position and this
         // holder.
         viewHolder.icon.setOnClickListener(new StickerClickListener(this, position, viewHolder));
      } catch (Exception e) {
         // Any failure, such as malformed Base64 or an unreadable file, is logged and the row is
         // left as it is.
         e.printStackTrace();
      }
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new StickerViewHolder(ActivityLauncher.inflate(parent, R.layout.xpro_sticker_card_row, parent, false));
   }

   public class StickerViewHolder extends RecyclerView.ViewHolder {
      public ImageView icon;

      public StickerViewHolder(View view) {
         super(view);
         this.icon = (ImageView)view.findViewById(R.id.imgStickerIcon);

         ImageView downloadIcon = (ImageView)view.findViewById(R.id.download_icon);
         FrameLayout progressLayout = (FrameLayout)view.findViewById(R.id.LL_Progress);
      }
   }
}
