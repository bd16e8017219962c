/*
 * Shows one sticker category as a preview grid and downloads that category's zip archive, then
 * unpacks it to external storage. loadStickers fills the static list, adapter and button state for
 * a category from the database, and onClick starts or cancels one of two AsyncTask subclasses,
 * chosen by StickerEditorFragment.currentMode. Each task streams its zip into a temp folder
 * through static stream fields, reports a percent to the progress bar, and on the UI thread
 * extracts the zip through the path-checking resolveEntry, then deletes it. initViews, run from
 * onCreateView, must have set the static views, context and database before loadStickers or any
 * task runs. The adapter later reads downloaded stickers back as base64 text with a configured key
 * removed.
 */
package com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.feagment.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.draronor.babyboykidsphotosuit.vq1.R;

import app.database.DatabaseAdapter;
import app.editor.sticker.PaletteColorApplier;
import app.editor.sticker.StickerEditorFragment;
import app.model.StickerCategory;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;
import app.util.NetworkChecker;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PhotoMagicStickersDownloadFragment extends Fragment implements View.OnClickListener {

    /**
     * Total size the server reports for the current download, which the progress percent divides
     * by. URLConnection gives -1 when no length is sent.
     */
    public static int contentLength;
    /**
     * External storage root, read once when the class loads. The tasks build their check and
     * extract paths from it, while stickerTempPath and abcTempPath ask Environment again.
     */
    public static String storageRoot = Environment.getExternalStorageDirectory().toString();
    /**
     * The view fields are static so that the static loadStickers and the task callbacks can reach
     * them. They hold the views of the layout that initViews bound last.
     */
    public static TextView categoryNameText;
    public static TextView appNameText;
    public static TextView progressText, progressPercentText;
    public ImageView cancelButton;
    public static ProgressBar progressBar;
    public static RecyclerView stickerRecyclerView;
    /**
     * Items of the category on screen. Index 0 supplies the category name for onClick and
     * loadStickers, so the list must be non-empty before a button is pressed.
     */
    public static ArrayList<StickerCategory> stickerList;
    public static GridLayoutManager gridLayoutManager;
    public static Context appContext;
    public static AppPreferences appConfig;
    public static StickerAdapter stickerAdapter;
    public static ImageView previewIcon;
    public static Button downloadButton;
    public static NestedScrollView scrollView;
    public static LinearLayout progressLayout;
    /**
     * Bytes received so far, shared by both task types. It is reset to zero after a transfer ends
     * or fails, so the next percent starts from zero.
     */
    public static long downloadedBytes = 0;
    /**
     * Connection, streams and buffer of the running download live in static fields set through the
     * setters below, so the catch block in doInBackground can close them.
     */
    public static URLConnection connection;
    public static NetworkChecker networkChecker;
    public static URL downloadUrl;
    public static InputStream inputStream;
    public static OutputStream outputStream;
    public static byte[] buffer;
    /**
     * Names of categories whose download has started. onClick adds the shown category,
     * onPostExecute removes index 0, and the cancel button removes by name. loadStickers reads it
     * to restore the waiting state.
     */
    public static ArrayList<String> downloadQueue = new ArrayList<>();
    /**
     * Source of each category's sticker rows, created in onCreateView.
     */
    public static DatabaseAdapter stickerDatabase;
    public static FrameLayout paletteContainer;
    // The download last started, which the cancel button stops.
    public static AsyncTask downloadTask;

    /**
     * Stores the buffer in the static field and returns it, so the call can be used inline.
     */
    public static byte[] setBuffer(byte[] buff) {
        buffer = buff;
        return buff;
    }

    /**
     * Stores the reported length and returns it unchanged.
     */
    public static int setContentLength(int value) {
        contentLength = value;
        return value;
    }

    /**
     * Builds the temp path for a sticker zip and creates the temp folder first, so a
     * FileOutputStream can open the file. For "256.zip" it gives root + stickersDir +
     * "/temp/256.zip".
     */
    public static String stickerTempPath(String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory()
                .toString()
                + ImageStorageUtils.stickersDir
                + "/temp/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return Environment.getExternalStorageDirectory()
                + ImageStorageUtils.stickersDir
                + "/temp/"
                + fileName;
    }

    /**
     * Returns the checker that the latest task's onPreExecute created; it is null before any task
     * has started.
     */
    public static NetworkChecker getNetworkChecker() {

        return networkChecker;

    }

    /**
     * Binds the layout's views into the static fields and registers this fragment as the click
     * listener for both buttons. The done panel starts hidden.
     */
    public final void initViews(View v) {
        progressBar = v.findViewById(R.id.progressBar);
        progressText = v.findViewById(R.id.textProgress);
        progressPercentText = v.findViewById(R.id.textProgress1);
        cancelButton = v.findViewById(R.id.btn_cancel);
        progressLayout = v.findViewById(R.id.LL_ProgressBar);
        v.findViewById(R.id.LL_Done).setVisibility(View.GONE);
        paletteContainer = v.findViewById(R.id.PaletteContainer);
        previewIcon = v.findViewById(R.id.PreviewIcon);
        categoryNameText = v.findViewById(R.id.txtCategoryName);
        appNameText = v.findViewById(R.id.AppName);
        downloadButton = v.findViewById(R.id.btnDownload);
        stickerRecyclerView = v.findViewById(R.id.Sticker_Detail_Recycler_View);
        scrollView = v.findViewById(R.id.NeatedScrolls);
        // The detail screen opens scrolled to the top.
        scrollView.scrollTo(0, 0);

        downloadButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                  final Bundle savedInstanceState) {
        // Inflation sits outside the try, so a view is returned even when the setup below throws.
        final View v = inflater.inflate(R.layout.xpro_fragment_download_container, container, false);

        // Any setup failure is printed and swallowed, and the fields it would have set keep their
        // earlier values.
        try {
            appContext = getActivity();
            appConfig = new AppPreferences(getActivity());
            getActivity().setTitle("Sticker Download");

            TextView txtHeaderName = v.findViewById(R.id.txtHeaderName);
            txtHeaderName.setText("Sticker Download");

            stickerDatabase = new DatabaseAdapter(getActivity());

            initViews(v);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return v;
    }

    @Override
    public void onClick(View v) {
        // Routes by view id: the download button starts a task, and the cancel button stops the
        // task last started.
        int id = v.getId();
        if (id == R.id.btnDownload) {
            // A category whose button reads "Completed" is not fetched again. Any other label,
            // including "Please Wait ..." and "Fail To Download", starts a new task.
            if (!downloadButton.getText().toString().equalsIgnoreCase("Completed")) {
                // A mode of "Sticker" picks the Stickers/ address and StickerDownloadTask. Any
                // other value uses ABC/ and AbcDownloadTask, which extracts under "abc/".
                if (StickerEditorFragment.currentMode.equals("Sticker")) {
                    downloadButton.setText("Please Wait ...");
                    // The category is queued before the task starts, so loadStickers shows the
                    // progress panel again if the category is reopened mid-download.
                    downloadQueue.add(stickerList.get(0).categoryName);
                    String category = categoryNameText.getText().toString().trim();
                    // Only spaces are URL-encoded. For example, "Baby Boy" gives base +
                    // "Stickers/Baby%20Boy/256.zip", saved as "256.zip" and extracted into the
                    // folder "Baby Boy", where the lists look for it.
                    String stickerCategory = category.replaceAll(" ", "%20");
                    String resolution = "256";
                    // execute uses AsyncTask's default serial executor, so a second start waits
                    // behind the running task. downloadTask is overwritten with the newest one.
                    downloadTask = new StickerDownloadTask(
                            appConfig.getBaseUrl() + "Stickers/" + stickerCategory + "/"
                                    + resolution + ".zip",
                            resolution + ".zip",
                            category)
                            .execute(new String[0]);
                } else {
                    downloadButton.setText("Please Wait ...");
                    downloadQueue.add(stickerList.get(0).categoryName);
                    String category = categoryNameText.getText().toString().trim();
                    String stickerCategory = category.replaceAll(" ", "%20");
                    String resolution = "256";
                    // The ABC archive comes from base + "ABC/" + encoded category + "/256.zip" and
                    // is written to abcTempPath.
                    downloadTask = new AbcDownloadTask(appConfig.getBaseUrl()
                            + "ABC/" + stickerCategory + "/" + resolution + ".zip",
                            resolution + ".zip",
                            category)
                            .execute(new String[0]);
                }
            }
        } else if (id == R.id.btn_cancel) {
            // Both branches act alike: restore the label, drop the category from the queue, and
            // cancel. cancel(true) may interrupt the worker thread, and the read loop also checks
            // isCancelled.
            if (StickerEditorFragment.currentMode.equals("Sticker")) {
                downloadButton.setText("Download Now");
                // The category leaves the queue here, because a cancelled task never reaches
                // onPostExecute.
                downloadQueue.remove(stickerList.get(0).categoryName);
                if (downloadTask != null)
                    downloadTask.cancel(true);
            } else {
                downloadButton.setText("Download Now");
                downloadQueue.remove(stickerList.get(0).categoryName);
                if (downloadTask != null)
                    downloadTask.cancel(true);
            }

        }
    }

    /**
     * Downloads one sticker zip into the sticker temp folder and, back on the UI thread, extracts
     * it into a folder named after the category. It holds no streams of its own; it uses the
     * fragment's static fields.
     */
    public class StickerDownloadTask extends AsyncTask {

        public String url;
        public String fileName;
        public String folderName;

        /**
         * The address to fetch, the temp zip name, and the folder name the zip is extracted into.
         */
        public StickerDownloadTask(String url,
                                   String fileName,
                                   String folderName) {
            this.url = url;
            this.fileName = fileName;
            this.folderName = folderName;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The checker takes the fragment's activity and is kept in a static field for
            // doInBackground to read.
            networkChecker = new NetworkChecker(PhotoMagicStickersDownloadFragment.this.getActivity());
            // Resets the bar and label to 0% and shows the progress panel before background work
            // starts.
            progressBar.setProgress(0);
            progressText.setText("" + progressBar.getProgress() + "%");
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object[] params) {

            try {

                // With no connection nothing is written, and the method returns the address at
                // once.
                if (getNetworkChecker().isConnected()) {

                    File outputTestFile = new File(storageRoot
                            + ImageStorageUtils.stickersDir
                            + "/temp/"
                            + fileName);
                    // If the temp zip is already there, no request is made and the file is left as
                    // it is.
                    if (!outputTestFile.exists()) {
                        Log.e("Preview ", "Downloaded ... ");
                        setBuffer(new byte[1024]);
                        int bytesRead = 0;
                        setDownloadUrl(new URL(url));
                        // This connection is used to read the content length. The bytes come from
                        // openStream, which opens its own connection to the same address.
                        setConnection(downloadUrl.openConnection());
                        connection.connect();
                        setContentLength(connection.getContentLength());
                        setInputStream(new BufferedInputStream(downloadUrl.openStream()));
                        setOutputStream(new FileOutputStream(stickerTempPath(fileName)));
                        // The read happens before the cancel check. A chunk that is read after
                        // cancellation is dropped without being written, and onCancelled deletes
                        // the partial file.
                        while ((bytesRead = inputStream.read(buffer)) != -1 && !isCancelled()) {
                            downloadedBytes += bytesRead;
                            // Percent of the total. For example, 512000 of 1024000 bytes gives
                            // 51200000 / 1024000 = 50. downloadedBytes is a long, so multiplying
                            // by 100 stays in range. The String[] is passed as the varargs array
                            // itself, which is why onProgressUpdate can cast its argument to
                            // String[].
                            publishProgress(new String[]{"" + ((int) ((downloadedBytes * 100) / getContentLength()))});
                            outputStream.write(buffer, 0, bytesRead);
                        }
                        // The file is flushed and closed only after the loop ends, including when
                        // it stops because of a cancel.
                        outputStream.flush();
                        outputStream.close();
                        inputStream.close();
                        downloadedBytes = 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A transfer that breaks off lets go of its streams and count and leaves no
                // partial zip to be unpacked or reused.
                downloadedBytes = 0;
                try {
                    outputStream.close();
                    inputStream.close();
                } catch (Exception ignored) {
                }
                new File(stickerTempPath(fileName)).delete();
            }
            // The address is returned on every path. onPostExecute ignores it and checks for the
            // file instead.
            return url;
        }


        @Override
        public void onPostExecute(Object result) {
            // Success is judged by whether the zip exists on disk. It is extracted to root +
            // stickersDir + folderName + "/", then deleted so a later download fetches it again.
            // "Completed" makes onClick skip further starts.
            super.onPostExecute(result);
            try {
                File dFile = new File(storageRoot
                        + ImageStorageUtils.stickersDir
                        + "temp/"
                        + fileName);
                if (dFile.exists()) {
                    extractZipFiles(dFile,
                            storageRoot
                                    + ImageStorageUtils.stickersDir
                                    + folderName
                                    + "/"
                    );
                    dFile.delete();
                    downloadButton.setText("Completed");
                    progressLayout.setVisibility(View.GONE);

                } else {
                    downloadButton.setText("Fail To Download");
                    progressLayout.setVisibility(View.GONE);
                }
                // Removes the first queue entry, not this category by name. If the queue is empty,
                // the IndexOutOfBoundsException lands in the catch below.
                downloadQueue.remove(0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onProgressUpdate(Object[] progress) {

            try {
                // Parses the percent string from doInBackground. The label then reads back the
                // bar's value, which ProgressBar clamps to its range.
                progressBar.setProgress(Integer.parseInt(((String[]) progress)[0]));
                progressText.setText(progressBar.getProgress() + "%");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancelled() {
            // AsyncTask calls this instead of onPostExecute after cancel, so the queue entry is
            // not removed on this path (the cancel button removes it), and the zip is deleted here.
            Toast.makeText(appContext, "asynctack cancelled.....", Toast.LENGTH_SHORT).show();
            // onCancelled runs after doInBackground has returned, so the streams are already
            // closed when the partial zip is deleted.
            new File(stickerTempPath(fileName)).delete();
            super.onCancelled();
        }


    }

    /**
     * Unpacks every entry of the zip into location, creating folders as needed and rejecting any
     * entry that resolves outside it. StickerDownloadTask uses it; extractZip does the same for
     * the ABC task.
     */
    public static void extractZipFiles(final File file, final String location) throws IOException {
        ZipInputStream zipIs = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
        ZipEntry ze = null;
        try {
            byte[] buffer = new byte[8192];
            // For each entry, the zip stream returns that entry's bytes until -1, and getNextEntry
            // then moves to the next entry.
            while ((ze = zipIs.getNextEntry()) != null) {
                File f = resolveEntry(location, ze.getName());
                // For a file entry the parent folder is ensured; for a directory entry the folder
                // itself is ensured, and nothing is written.
                File dirs = ze.isDirectory() ? f : f.getParentFile();
                // Throws only when the folder is missing and cannot be created. The message gives
                // the absolute path.
                if (!dirs.isDirectory() && !dirs.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dirs.getAbsolutePath());
                if (ze.isDirectory())
                    continue;
                FileOutputStream fout = new FileOutputStream(f);
                try {
                    int n;
                    while ((n = zipIs.read(buffer)) != -1)
                        fout.write(buffer, 0, n);
                } finally {
                    // Each output file is closed even if a write fails; the zip stream is closed
                    // by the outer finally.
                    fout.close();
                }
            }
        } finally {
            zipIs.close();
        }
    }

    /**
     * Same flow as StickerDownloadTask, but the zip goes to "abc/temp/" and is extracted into
     * "abc/" + folderName + "/" with extractZip.
     */
    public class AbcDownloadTask extends AsyncTask {

        public String url;
        public String fileName;
        public String folderName;

        public AbcDownloadTask(String url,
                               String fileName,
                               String folderName) {
            this.url = url;
            this.fileName = fileName;
            this.folderName = folderName;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The new checker replaces the static one, which doInBackground then reads.
            networkChecker = new NetworkChecker(PhotoMagicStickersDownloadFragment.this.getActivity());
            progressBar.setProgress(0);
            progressText.setText("" + progressBar.getProgress() + "%");
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object[] params) {
            try {

                // With no connection nothing is written, and onPostExecute checks the ABC temp
                // path for a file.
                if (getNetworkChecker().isConnected()) {
                    File outputTestFile = new File(storageRoot
                            + ImageStorageUtils.stickersDir
                            + "abc/temp/"
                            + fileName);

                    // An ABC zip already in the temp folder is not requested again.
                    if (!outputTestFile.exists()) {
                        Log.e("Preview ", "Downloaded ... ");
                        setBuffer(new byte[1024]);
                        int bytesRead = 0;
                        setDownloadUrl(new URL(url));
                        setConnection(downloadUrl.openConnection());
                        connection.connect();
                        setContentLength(connection.getContentLength());
                        setInputStream(new BufferedInputStream(downloadUrl.openStream()));
                        setOutputStream(
                                new FileOutputStream(
                                        abcTempPath(fileName)));
                        // Same percent and cancel handling as the sticker task; a chunk read after
                        // cancellation is not written.
                        while ((bytesRead = inputStream.read(buffer)) != -1 && !isCancelled()) {
                            downloadedBytes += bytesRead;
                            publishProgress(new String[]{"" + ((int) ((downloadedBytes * 100) / getContentLength()))});
                            outputStream.write(buffer, 0, bytesRead);
                        }
                        outputStream.flush();
                        outputStream.close();
                        inputStream.close();
                        downloadedBytes = 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                downloadedBytes = 0;
                try {
                    outputStream.close();
                    inputStream.close();
                } catch (Exception ignored) {
                }
                // A failed transfer leaves no partial zip in "abc/temp/".
                new File(abcTempPath(fileName)).delete();
            }
            return url;
        }


        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            try {
                File dFile = new File(storageRoot
                        + ImageStorageUtils.stickersDir
                        + "abc/temp/"
                        + fileName);
                if (dFile.exists()) {

                    // Extracts to root + stickersDir + "abc/" + folderName + "/", the folder the
                    // adapter's ABC branch reads from.
                    extractZip(dFile,
                            storageRoot
                                    + ImageStorageUtils.stickersDir
                                    + "abc/" + folderName
                                    + "/"
                    );
                    dFile.delete();
                    downloadButton.setText("Completed");
                    progressLayout.setVisibility(View.GONE);
                } else {
                    downloadButton.setText("Fail To Download");
                    progressLayout.setVisibility(View.GONE);
                }
                // Removes the first queue entry, as the sticker task does.
                downloadQueue.remove(0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onProgressUpdate(Object[] progress) {

            try {
                progressBar.setProgress(Integer.parseInt(((String[]) progress)[0]));
                progressText.setText(progressBar.getProgress() + "%");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancelled() {
            Toast.makeText(appContext, "asynctack cancelled.....", Toast.LENGTH_SHORT).show();
            // Deletes any partial ABC zip after the background work has stopped.
            new File(abcTempPath(fileName)).delete();
            super.onCancelled();
        }


    }

    /**
     * Grid of one category's stickers. Each cell shows the local copy when the category has been
     * downloaded, and otherwise loads a PNG preview from the server. It reads the mode and
     * appConfig from static state.
     */
    public static class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

        public ArrayList<StickerCategory> stickers;
        public Context context;

        public StickerAdapter(ArrayList<StickerCategory> stickers,
                              Context context) {
            this.stickers = stickers;
            this.context = context;
        }

        @Override
        public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_sticker_card_row,
                    parent, false
            );
            return new StickerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(StickerViewHolder holder, int position) {
            try {
                // Each row gives the category name and the sticker's stored file name. A name
                // ending in ".txt", such as "star.txt", becomes "star.png" in the preview address.
                String category = stickers.get(position).categoryName;
                String icon = stickers.get(position).fileName;

                // path keeps spaces for the local folder; stickerCategory has "%20" for the URL.
                String path = category.trim();
                String stickerCategory = category.trim().replaceAll(" ", "%20");

                holder.stickerImage.setTag("" + position);
                if (StickerEditorFragment.currentMode.equals("Sticker")) {
                    String resolution = "256";
                    // Local files sit at root + stickersDir + category + "/256/" + icon, inside
                    // the folder that zip extraction produced.
                    boolean status = ImageStorageUtils.stickerExistsInStorage(path, icon);
                    if (status) {
                        String encodedBase64 = readTemplateFile(
                                Environment.getExternalStorageDirectory()
                                        .toString()
                                        + ImageStorageUtils.stickersDir
                                        + path
                                        + "/"
                                        + resolution
                                        + "/"
                                        + icon
                        );
                        // The stored file is base64 text of the image. It is decoded to bytes,
                        // then to an ARGB_8888 bitmap.
                        byte[] imageAsBytes = Base64.decode(encodedBase64, Base64.DEFAULT);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bm = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        holder.stickerImage.setImageBitmap(bm);
                    } else {
                        // Preview address: base + "Stickers/" + encoded category + "/pr/" + PNG
                        // name, loaded with no callback.
                        Picasso.with(context).load(
                                appConfig.getBaseUrl()
                                        + "Stickers/"
                                        + stickerCategory
                                        + "/"
                                        + "pr/"
                                        + icon.replace(".txt", ".png"))
                                .into(holder.stickerImage, null);

                        Log.e("SticksPrs", "Stic" + appConfig.getBaseUrl()
                                + "Stickers/"
                                + stickerCategory
                                + "/"
                                + "pr/"
                                + icon.replace(".txt", ".png"));
                    }
                } else {
                    String resolution = "256";
                    // ABC mode adds the "abc/" prefix to both the existence check and the read
                    // path, matching where AbcDownloadTask extracts.
                    boolean status = ImageStorageUtils.stickerExistsInStorage("abc/" + path, icon);
                    if (status) {
                        String encodedBase64 = readTemplateFile(
                                Environment.getExternalStorageDirectory()
                                        .toString()
                                        + ImageStorageUtils.stickersDir
                                        + "abc/"
                                        + path
                                        + "/"
                                        + resolution
                                        + "/"
                                        + icon
                        );
                        byte[] imageAsBytes = Base64.decode(encodedBase64, Base64.DEFAULT);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        holder.stickerImage.setImageBitmap(bmp);
                    } else {
                       // ABC previews come from base + "ABC/" + encoded category + "/pr/" + PNG
                       // name.
                       Picasso.with(context)
                              .load(
                                        appConfig.getBaseUrl()
                                                + "ABC/"
                                                + stickerCategory
                                                + "/"
                                                + "pr/"
                                                + icon.replace(".txt", ".png")
                                ).into(holder.stickerImage, null);
                    }
                }
            } catch (Exception e) {
                // On any failure the cell keeps whatever image its recycled holder had.
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }

        /**
         * Holds the single image view of one grid cell.
         */
        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView stickerImage;

            public StickerViewHolder(View itemView) {
                super(itemView);
                stickerImage = itemView.findViewById(R.id.imgStickerIcon);
            }
        }

        /*----------------------------read data ---------------------------*/
        // Reads a stored sticker file and strips the configured content key from it.
        public String readTemplateFile(String path) {
            String text = null;
            try {
                File file = new File(path);
                FileInputStream fin = new FileInputStream(file);
                // The buffer is sized from available() and filled by a single read.
                byte[] buffer = new byte[fin.available()];
                fin.read(buffer);
                fin.close();
                // The file is read as UTF-8 text.
                text = new String(buffer, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }

            // If reading failed, text is still null here, and the replaceAll call below throws to
            // onBindViewHolder's catch.
            String contentKey = appConfig.getContentKey().trim();

            // replaceAll treats the key as a regular expression, so regex characters in it take
            // their regex meaning. With key "KEY", "xxKEYyy" becomes "xxyy".
            return text.replaceAll(contentKey, "");
        }
    }

    /**
     * Shows a category: a 5-column grid, items loaded from the database for the current mode,
     * download state restored from the queue, a banner loaded through PaletteColorApplier, and a
     * new adapter. It needs onCreateView to have set the static views, context, preferences and
     * database.
     */
    public static void loadStickers(String category) {
        if (StickerEditorFragment.currentMode.equals("Sticker")) {
            gridLayoutManager = new GridLayoutManager(appContext, 5);
            stickerRecyclerView.setLayoutManager(gridLayoutManager);
            stickerRecyclerView.setItemAnimator(new DefaultItemAnimator());

            stickerList = new ArrayList<>();
            stickerList.addAll(stickerDatabase.getStickerCategoryItems(category));
            // Each queue entry overwrites the panel state, so the last entry decides it. With
            // queue ["A","B"] while showing "A", the first pass shows the panel, and the second
            // hides it and shows the toast. The label reads "Please Wait ..." either way.
            for (int i = 0; i < downloadQueue.size(); i++) {
                if (category.equals(downloadQueue.get(i))) {
                    progressLayout.setVisibility(View.VISIBLE);
                    downloadButton.setText("Please Wait ...");
                } else {
                    progressLayout.setVisibility(View.GONE);
                    downloadButton.setText("Please Wait ...");
                    Toast.makeText(appContext, "Other Sticker Downloading in Progress", Toast.LENGTH_SHORT).show();
                }
            }
            // The label comes from the first database row, not the argument. No rows gives an
            // IndexOutOfBoundsException here.
            categoryNameText.setText(stickerList.get(0).categoryName);
            // Banner address: base + "Stickers/" + encoded category + "/banner.jpg".
            Picasso.with(appContext).load(appConfig.getBaseUrl()
                    + "Stickers/"
                    + stickerList.get(0).categoryName.trim().replaceAll(" ", "%20")
                    + "/" + "banner" + ".jpg")
                    .into(previewIcon,
                            new PaletteColorApplier());

            stickerAdapter = new PhotoMagicStickersDownloadFragment.StickerAdapter(
                    stickerList,
                    appContext);
            stickerRecyclerView.setAdapter(stickerAdapter);
        } else {
            // The ABC branch repeats the steps above, using the ABC table and "ABC/" addresses.
            gridLayoutManager = new GridLayoutManager(appContext, 5);
            stickerRecyclerView.setLayoutManager(gridLayoutManager);
            stickerRecyclerView.setItemAnimator(new DefaultItemAnimator());

            stickerList = new ArrayList<>();
            stickerList.addAll(stickerDatabase.getAbcCategoryItems(category));
            for (int i = 0; i < downloadQueue.size(); i++) {
                if (category.equals(downloadQueue.get(i))) {
                    progressLayout.setVisibility(View.VISIBLE);
                    downloadButton.setText("Please Wait ...");
                } else {
                    progressLayout.setVisibility(View.GONE);
                    downloadButton.setText("Please Wait ...");
                    Toast.makeText(appContext, "Other Sticker Downloading in Progress", Toast.LENGTH_SHORT).show();
                }
            }
            // As above, this needs at least one ABC row.
            categoryNameText.setText(stickerList.get(0).categoryName);
           Picasso.with(appContext).load(appConfig.getBaseUrl()
                    + "ABC/"
                    + stickerList.get(0).categoryName.trim().replaceAll(" ", "%20")
                    + "/" + "banner" + ".jpg")
                    .into(previewIcon,
                            new PaletteColorApplier());
            stickerAdapter = new PhotoMagicStickersDownloadFragment.StickerAdapter(
                    stickerList,
                    appContext);
            stickerRecyclerView.setAdapter(stickerAdapter);
        }
    }

    /**
     * Same extraction as extractZipFiles, including the resolveEntry check. AbcDownloadTask uses
     * it.
     */
    public static void extractZip(File path, String targetLocation) throws IOException {
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(path)));
        ZipEntry ze = null;
        try {
            byte[] buffer = new byte[8192];
            while ((ze = zin.getNextEntry()) != null) {
                File f = resolveEntry(targetLocation, ze.getName());
                File dirs = ze.isDirectory() ? f : f.getParentFile();
                if (!dirs.isDirectory() && !dirs.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dirs.getAbsolutePath());
                if (ze.isDirectory())
                    continue;
                FileOutputStream fout = new FileOutputStream(f);
                try {
                    int n;
                    while ((n = zin.read(buffer)) != -1)
                        fout.write(buffer, 0, n);
                } finally {
                    fout.close();
                }
            }
        } finally {
            zin.close();
        }
    }

    /**
     * Joins the entry name onto the target and compares canonical paths, so "../" segments and
     * symbolic links are resolved before the check. With location "/s/Cat/", "256/a.txt" gives
     * "/s/Cat/256/a.txt" and is accepted; "../x" gives "/s/x" and throws.
     */
    private static File resolveEntry(String location, String entryName) throws IOException {
        File base = new File(location);
        File f = new File(base, entryName);
        String basePath = base.getCanonicalPath();
        String filePath = f.getCanonicalPath();
        // Appending the separator keeps "/s/Cat2/a" from passing as inside "/s/Cat". An entry
        // naming the target itself is allowed.
        if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target directory: " + entryName);
        }
        return f;
    }

    /**
     * Stores the address that doInBackground then opens, and returns it.
     */
    public static URL setDownloadUrl(URL downloadUrl) {
        PhotoMagicStickersDownloadFragment.downloadUrl = downloadUrl;
        return downloadUrl;
    }

    /**
     * Stores the connection whose content length sets the percent base.
     */
    public static URLConnection setConnection(URLConnection connection) {
        PhotoMagicStickersDownloadFragment.connection = connection;
        return connection;

    }

    /**
     * Stores the download input stream so the catch block can close it.
     */
    public static InputStream setInputStream(InputStream inputStream) {
        PhotoMagicStickersDownloadFragment.inputStream = inputStream;
        return inputStream;

    }

    /**
     * Stores the temp file stream so the catch block can close it.
     */
    public static OutputStream setOutputStream(OutputStream outputStream) {
        PhotoMagicStickersDownloadFragment.outputStream = outputStream;
        return outputStream;

    }

    /**
     * Returns the length stored by setContentLength for the current download.
     */
    public static int getContentLength() {
        return contentLength;

    }

    /**
     * Builds the ABC temp path and creates the "abc/temp/" folder first. For "256.zip" it gives
     * root + stickersDir + "abc/temp/256.zip".
     */
    public static String abcTempPath(String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory()
                .toString()
                + ImageStorageUtils.stickersDir
                + "abc/temp/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return Environment.getExternalStorageDirectory()
                + ImageStorageUtils.stickersDir
                + "abc/temp/"
                + fileName;
    }

}
