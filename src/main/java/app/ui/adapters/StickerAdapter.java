/*
 * Shows sticker thumbnails read from external storage. A sticker file holds Base64 text with a
 * stored content key mixed in: readFileContent strips the key, the text is Base64-decoded, and the
 * bytes become an ARGB_8888 bitmap. StickerEditorFragment.mode picks the folder: "Sticker" reads
 * <name>/256/, and any other value reads abc/<name>/256/, both under ImageStorageUtils.stickersDir
 * on external storage. Each bound row gets a StickerClickListener, which repeats this lookup and
 * adds the bitmap to the editor.
 */
package app.ui.adapters;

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
import app.sticker.ui.StickerEditorFragment;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;
import app.util.ActivityLauncher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {

    /**
     * Row data; this adapter and StickerClickListener both index it by adapter position.
     */
    public ArrayList<StickerItem> stickers;
    /**
     * Source of the content key that readFileContent removes.
     */
    public AppPreferences prefs;

    public StickerAdapter(ArrayList<StickerItem> stickers, Context context) {
        this.stickers = stickers;
        this.prefs = new AppPreferences(context);
    }

    /**
     * Reads the whole file at the given path as UTF-8 text, then removes the stored content key
     * from it.
     */
    public String readFileContent(String path) {
        String result = "";
        try {
            
            File file = new File(path);
            FileInputStream stream = null;
            stream = new FileInputStream(file);
            // The buffer is sized from available() and filled by one read call, and the bytes are
            // then decoded as UTF-8.
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            // With a null result, the replaceAll below throws a NullPointerException;
            // onBindViewHolder and StickerClickListener.onClick both catch it.
            result = null;
            e.printStackTrace();
        }
        // The content key comes from AppPreferences and is trimmed. replaceAll treats it as a regular
        // expression, so characters such as '.' or '+' in it act as regex syntax.
        String contentKey = prefs.getContentKey().toString().trim();
        StringBuilder stringBuilder = ActivityLauncher.newBuilder("\n");
        stringBuilder.append(contentKey + "\r\n");
        // Removes every occurrence of the content key from the file content
        result = result.replaceAll(contentKey.toString(), "");
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerViewHolder holder = (StickerViewHolder) viewHolder;
        try {
            String ImageName = stickers.get(position).name;
            String Sticker_ImageName = stickers.get(position).fileName;
            // The trimmed name is the folder, e.g. name " Cars " with fileName "a.png" gives
            // <root><stickersDir>Cars/256/a.png in "Sticker" mode.
            String mFolder = ImageName.trim();
            mFolder.replaceAll(" ", "%20");

            holder.imageView.setTag("" + position);
            // Attached first, so it is replaced even when a step below throws. When the file is
            // absent, tapping adds nothing, because the click handler repeats the same check.
            holder.imageView.setOnClickListener(new StickerClickListener(this, position, holder));
            // Cleared first, so a recycled holder does not keep its earlier bitmap.
            holder.imageView.setImageDrawable(null);

            if (StickerEditorFragment.mode.equals("Sticker")) {
                if (ImageStorageUtils.stickerExistsInStorage(mFolder + "/256/", Sticker_ImageName)) {
                    String root = Environment.getExternalStorageDirectory().toString();
                    String result = readFileContent(root + ImageStorageUtils.stickersDir + mFolder + "/256/" + Sticker_ImageName);
                    // Text that is not valid Base64 throws IllegalArgumentException here, which
                    // the catch below prints, so the row stays blank.
                    byte[] b = Base64.decode(result, Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // decodeByteArray returns null for bytes that are not an image, and
                    // setImageBitmap(null) then leaves the view empty.
                    Bitmap img = BitmapFactory.decodeByteArray(b, 0, b.length, options);
                    holder.imageView.setImageBitmap(img);
                }
            } else {
                // Any mode other than "Sticker" looks under the abc/ subtree; StickerClickListener
                // makes the same choice.
                if (ImageStorageUtils.stickerExistsInStorage("abc/" + mFolder + "/256/", Sticker_ImageName)) {
                    String root = Environment.getExternalStorageDirectory().toString();
                    String result = readFileContent(root + ImageStorageUtils.stickersDir + "abc/" + mFolder + "/256/" + Sticker_ImageName);
                    byte[] b = Base64.decode(result, Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap img = BitmapFactory.decodeByteArray(b, 0, b.length, options);
                    holder.imageView.setImageBitmap(img);
                }
            }
        } catch (Exception e) {
            // Failures are only printed; the row stays cleared but keeps the click listener
            // attached above.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = ActivityLauncher.inflate(viewGroup, R.layout.xpro_sticker_card_row, viewGroup, false);
        return new StickerViewHolder(view);
    }

    /**
     * A non-static inner class, so each holder is tied to the StickerAdapter instance that created
     * it.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public StickerViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.imgStickerIcon);
            ImageView download_icon = (ImageView) view.findViewById(R.id.download_icon);
            FrameLayout LL_Progress = (FrameLayout) view.findViewById(R.id.LL_Progress);
        }
    }

}
