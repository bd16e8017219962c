/*
 * Sticker rows read base64 text files from external storage, remove the stored content key from
 * the text in readFileText, decode the rest into an ARGB_8888 bitmap and show it. Clicking a row
 * passes the same position to StickerClickListener, which repeats the load and adds the bitmap to
 * FinalImageFragment's sticker view. The folder depends on FinalImageFragment.currentCategory:
 * "Sticker" reads stickersDir + name + "/256/", and any other value reads stickersDir + "abc/" +
 * name + "/256/".
 */
package app.pip.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.editor.main.filter.FinalImageFragment;
import app.model.StickerItem;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Sticker thumbnails read from local base64 text files. A row whose file is absent shows no image.
 */
public class StickerAdapter extends RecyclerView.Adapter {
    /**
     * Read by StickerClickListener through its adapter reference.
     */
    public ArrayList<StickerItem> stickers;
    /**
     * Supplies the content key that readFileText removes.
     */
    public AppPreferences prefs;

    public StickerAdapter(ArrayList<StickerItem> stickers, Context context) {
        this.stickers = stickers;
        prefs = new AppPreferences(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_sticker_card_row, parent, false);
        return new StickerHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        StickerHolder holder = (StickerHolder) h;
        try {
            // name selects the sticker's folder and fileName the text file inside it.
            String stickername = stickers.get(position).name;
            String stickerImage = stickers.get(position).fileName;
            // The trimmed name forms the folder path, e.g. " Cat " gives stickersDir + "Cat/256/"
            // + fileName in the "Sticker" category.
            stickername = stickername.trim();
            stickername.replaceAll(" ", "%20");
            holder.image.setTag(position + "");
            // Set first, so a recycled row neither keeps the previous sticker's listener when a
            // step below throws nor its image when this sticker's file is absent.
            holder.image.setOnClickListener(new StickerClickListener(this,position,holder));
            holder.image.setImageDrawable(null);
            String filename = stickerImage;

            // currentCategory is a static on FinalImageFragment; if it is null this throws
            // NullPointerException, which is caught below.
            if (FinalImageFragment.currentCategory.equals("Sticker")) {

                // Existence is checked with a relative path; the read below adds the external
                // storage root and stickersDir in front.
                if (ImageStorageUtils.stickerExistsInStorage(stickername + "/256" + "/", stickerImage)) {
                    String extr = Environment.getExternalStorageDirectory().toString();
                    String b = readFileText(extr+ ImageStorageUtils.stickersDir + stickername + "/256" + "/" + filename);
                    // Any text left after key removal that is not valid base64 makes decode throw
                    // IllegalArgumentException, which is caught below.
                    byte[] b1 = Base64.decode(b, Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // decodeByteArray returns null for undecodable bytes, and that null is passed
                    // to setImageBitmap.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(b1, 0, b1.length,options);
                    holder.image.setImageBitmap(bitmap);
                }
            } else {
                // Categories other than "Sticker" use an extra abc/ level under stickersDir.
                if (ImageStorageUtils.stickerExistsInStorage("abc/"+stickername + "/256" + "/", stickerImage)) {
                    String extr = Environment.getExternalStorageDirectory().toString();
                    String b = readFileText(extr+ ImageStorageUtils.stickersDir + "abc/" +stickername + "/256" + "/" + filename);
                    byte[] b1 = Base64.decode(b, Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(b1, 0, b1.length,options);
                    holder.image.setImageBitmap(bitmap);
                }
            }





        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reads the whole file as UTF-8 in one read sized by available(), then removes every match of
     * the trimmed content key and returns what remains.
     */
    public String readFileText(String path) {
        String strLine = null;
        try {
            File yourFile = new File(path);
            FileInputStream stream = new FileInputStream(yourFile);
            String jsonStr = null;
            int size = 0;
            try {

                // available() is taken as the file length, and a single read fills the buffer.
                size = stream.available();
                byte[] buffer = new byte[size];
                stream.read(buffer);
                stream.close();
                jsonStr = new String(buffer, "UTF-8");
                strLine = jsonStr;
            } catch (IOException e) {

                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // strip the key text embedded in the file before it is decoded
        String nameString = prefs.getContentKey().toString();
        // Trimmed so whitespace around the stored preference does not stop a match.
        nameString = nameString.trim();
        new StringBuilder().append("\n").append(nameString + "\r\n");
        // replaceAll treats the key as a regular expression, so characters such as . or + in it
        // act as patterns rather than literals.
        strLine = strLine.replaceAll(nameString.toString(), "");
        return strLine;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class StickerHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        /**
         * No listener is set here; onBindViewHolder attaches a new position-bound one on each
         * bind.
         */
        public StickerHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.imgStickerIcon);
            ImageView downloadIcon = (ImageView) v.findViewById(R.id.download_icon);
            FrameLayout progressLayout = (FrameLayout) v.findViewById(R.id.LL_Progress);
        }

    }


}
