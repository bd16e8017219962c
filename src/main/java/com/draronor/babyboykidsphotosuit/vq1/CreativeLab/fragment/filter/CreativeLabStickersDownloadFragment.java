/*
 * Shows one sticker or ABC category, lets the user download that category's zip pack, and unpacks
 * it to external storage. showCategory loads the category's items from DatabaseAdapter into a
 * five-column grid. In that grid StickerAdapter draws each item from a stored Base64 text file
 * when one exists, or else loads a preview image over the network. A Download tap starts
 * StickerDownloadTask or AbcDownloadTask, chosen by StickerEditorFragment.mode; the task streams
 * the zip into a temp folder, reports percent progress, then unpacks it into a folder named after
 * the category and deletes the zip. Views, context, queue and stream state sit in static fields,
 * so onCreateView must run before showCategory or any task, and all tasks share one set of stream
 * fields and one byte counter.
 */
package com.draronor.babyboykidsphotosuit.vq1.CreativeLab.fragment.filter;

import android.annotation.SuppressLint;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.draronor.babyboykidsphotosuit.vq1.R;

import app.sticker.ui.StickerEditorFragment;
import app.sticker.ui.PalettePreviewCallback;
import app.sticker.ui.AbcPalettePreviewCallback;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;
import app.util.NetworkChecker;
import app.database.DatabaseAdapter;
import app.model.StickerCategory;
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The fragment is its own click listener: bindViews registers it on the download and cancel
 * buttons, and onClick tells them apart by view id.
 */
public class CreativeLabStickersDownloadFragment extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView; showCategory asks it for the items of a category, either from the
     * sticker list or the ABC list.
     */
    public static DatabaseAdapter stickerDataSource;

    /**
     * The hosting activity, stored by onCreateView and used by the static code for toasts, Picasso
     * loads and the grid layout manager.
     */
    public static Context context;
    public static GridLayoutManager gridLayoutManager;
    public static ProgressBar progressBar;
    public static TextView textProgress;
    public static TextView textProgress1;
    public static TextView header_name;
    public ImageView btn_cancel;
    /** The download last started here; the cancel button cancels it. */
    public AsyncTask downloadTask;
    public static LinearLayout showProgressBar;
    public static TextView categoryName;
    public static TextView app_name;
    public static FrameLayout paletteContainer;
    public static ImageView previewIcon;
    public static Button btnDownload;
    public static RecyclerView StickerRecyclerView;
    public static StickerAdapter stickerAdapter;
    /**
     * Items of the category on screen, rebuilt by showCategory; index 0 supplies the category name
     * used for the header, the banner URL and the queue entry.
     */
    public static ArrayList<StickerCategory> stickers;
    /**
     * Read once when the class loads; the tasks build their paths on it, while the temp-path
     * helpers below read the storage directory again on each call.
     */
    public static String EXTERNAL_PATH = Environment.getExternalStorageDirectory().toString();
    /**
     * This field and the four after it are written through the static setters further down, and
     * every download task reads the same fields rather than fields of its own.
     */
    public static URL url;
    public static byte[] buffer;
    public static URLConnection connection;
    public static InputStream input;
    public static OutputStream output;
    public static int fileLength;
    /**
     * Running total of bytes read by the current download, used for the percentage and reset to
     * zero when a download ends or fails.
     */
    public static long downloadedBytes = 0;
    /**
     * Supplies the server base URL and the content key; it stays null until onCreateView has run.
     */
    public static AppPreferences apiConfig = null;
    /**
     * Category names of downloads started here: onClick adds one per Download tap, cancel removes
     * it by value, and onPostExecute removes the entry at index 0.
     */
    public static ArrayList<String> downloadQ;
    /**
     * Replaced by each task's onPreExecute and read by doInBackground through getNetworkChecker().
     */
    public static NetworkChecker networkChecker;

    /**
     * Makes sure the sticker temp folder exists and returns the full path of a file in it; for
     * example, "256.zip" becomes the storage root plus stickersDir plus "/temp/256.zip". The
     * result of mkdirs is not checked.
     */
    public static String getStickerTempPath(String name) {
        String path = Environment.getExternalStorageDirectory().toString();
        File file = new File(path + ImageStorageUtils.stickersDir + "/" + "temp/");
        if (!file.exists())
            file.mkdirs();
        return Environment.getExternalStorageDirectory() + ImageStorageUtils.stickersDir + "/" + "temp/" + name;
    }

    /**
     * Same as getStickerTempPath, but for the folder of ABC downloads, which is "abc/temp/" under
     * stickersDir.
     */
    public static String getAbcTempPath(String name) {
        String path = Environment.getExternalStorageDirectory().toString();
        File file = new File(path + ImageStorageUtils.stickersDir + "abc/" + "temp/");
        if (!file.exists())
            file.mkdirs();
        return Environment.getExternalStorageDirectory() + ImageStorageUtils.stickersDir + "abc/" +"temp/"  + name;
    }

    /**
     * Unpacks every entry of a zip into destFolder, creating folders as needed. It is used by
     * AbcDownloadTask after a finished download. Any I/O error is passed to the caller once the
     * zip stream is closed.
     */
    public static void extractZip(File file, String destFolder)
            throws IOException {
        ZipInputStream zipFile = new ZipInputStream(new BufferedInputStream(
                new FileInputStream(file)));
        try {
            // 0x2000 is an 8192-byte copy buffer, reused for every entry.
            byte[] buffer = new byte[0x2000];
            // The separator is appended so that a sibling folder sharing the prefix does not pass
            // the check; for a target ".../Cat", an entry resolving to ".../Cat2/x" gives
            // ".../Cat2/x/", which does not start with ".../Cat/".
            String destRoot = new File(destFolder).getCanonicalPath() + File.separator;
            ZipEntry zipEntry = null;
            while (true) {
                zipEntry = zipFile.getNextEntry();
                if (zipEntry == null) {
                    break;
                }
                File destFile = new File(destFolder, zipEntry.getName());
                // Skip entries whose path would leave the target folder
                if (!(destFile.getCanonicalPath() + File.separator).startsWith(destRoot)) {
                    continue;
                }
                // For a directory entry the entry itself must exist; for a file entry only its
                // parent folder must exist before the file is written.
                File destinationParent = destFile;
                if (!zipEntry.isDirectory()) {
                    destinationParent = destFile.getParentFile();
                }
                // isDirectory is tried first so an existing folder needs no mkdirs call; mkdirs
                // returns false when it could not create the folder, and that case goes to the
                // throw below.
                if (destinationParent.isDirectory()
                        || destinationParent.mkdirs()) {
                    if (!zipEntry.isDirectory()) {
                        FileOutputStream fout = new FileOutputStream(
                                destFile);
                        try {
                            while (true) {
                                // ZipInputStream.read returns -1 at the end of the current entry,
                                // not the whole archive, so each file receives only its own bytes.
                                int readLen = zipFile.read(buffer);
                                if (readLen == -1) {
                                    break;
                                }
                                fout.write(buffer, 0, readLen);
                            }
                        } finally {
                            fout.close();
                        }
                    }
                } else {
                    // Stops the whole extraction at the first folder that cannot be made; files
                    // written before it stay on disk.
                    throw new FileNotFoundException(
                            "Failed to ensure directory: "
                                    + destinationParent.getAbsolutePath());
                }
            }
        } finally {
            // Closing here also closes the underlying FileInputStream, whether extraction ended
            // normally or by an exception.
            zipFile.close();
        }
    }

    /**
     * Runs the same steps as extractZip, with the same outside-the-folder check;
     * StickerDownloadTask unpacks its zip through this copy.
     */
    public static void extractZipEntries(File file, String destFolder)
            throws IOException {
        ZipInputStream zipFile = new ZipInputStream(new BufferedInputStream(
                new FileInputStream(file)));
        try {
            byte[] buffer = new byte[0x2000];
            String destRoot = new File(destFolder).getCanonicalPath() + File.separator;
            ZipEntry zipEntry = null;
            while (true) {
                zipEntry = zipFile.getNextEntry();
                if (zipEntry == null) {
                    break;
                }
                File destFile = new File(destFolder, zipEntry.getName());
                // Skip entries whose path would leave the target folder
                if (!(destFile.getCanonicalPath() + File.separator).startsWith(destRoot)) {
                    continue;
                }
                File destinationParent = destFile;
                if (!zipEntry.isDirectory()) {
                    destinationParent = destFile.getParentFile();
                }
                if (destinationParent.isDirectory()
                        || destinationParent.mkdirs()) {
                    if (!zipEntry.isDirectory()) {
                        FileOutputStream fout = new FileOutputStream(
                                destFile);
                        try {
                            while (true) {
                                int readLen = zipFile.read(buffer);
                                if (readLen == -1) {
                                    break;
                                }
                                fout.write(buffer, 0, readLen);
                            }
                        } finally {
                            fout.close();
                        }
                    }
                } else {
                    throw new FileNotFoundException(
                            "Failed to ensure directory: "
                                    + destinationParent.getAbsolutePath());
                }
            }
        } finally {
            zipFile.close();
        }
    }

    /**
     * Static, so it relies on context, stickerDataSource, downloadQ and the views having been set
     * by onCreateView first. It rebuilds the list from the database on every call.
     */
    public static void showCategory(String category) {
        // The mode chooses the database list and the server folder: "Sticker" uses sticker items
        // and "Stickers/", anything else uses ABC items and "ABC/".
        if (StickerEditorFragment.mode.equals("Sticker")) {
            // A new five-column layout manager and a new list are made on each call, so the grid
            // shows only this category's items.
            gridLayoutManager = new GridLayoutManager(context, 5);
            StickerRecyclerView.setLayoutManager(gridLayoutManager);
            StickerRecyclerView.setItemAnimator(new DefaultItemAnimator());
            stickers = new ArrayList<StickerCategory>();
            stickers.addAll(stickerDataSource.getStickerCategoryItems(category));

            // Each queued name is compared with this category. A match shows the progress row; any
            // other entry hides it and shows a toast. The button reads Please Wait either way, so
            // the last queue entry decides whether the row is visible. With an empty queue the
            // body does not run and the button keeps its text.
            for (int i = 0; i < downloadQ.size(); i++) {
                if (category.equals(downloadQ.get(i))) {
                    showProgressBar.setVisibility(View.VISIBLE);
                    btnDownload.setText("Please Wait ...");
                } else {
                    showProgressBar.setVisibility(View.GONE);
                    btnDownload.setText("Please Wait ...");
                    Toast.makeText(context, "Other Sticker Downloading in Progress", Toast.LENGTH_SHORT).show();
                }
            }
            // When the database returns no items for the category, get(0) throws
            // IndexOutOfBoundsException here.
            categoryName.setText(stickers.get(0).categoryName);
            // The banner URL is built from the first item's name, trimmed and with spaces encoded:
            // " Baby Toys " gives base URL + "Stickers/Baby%20Toys/banner.jpg".
            // PalettePreviewCallback receives the result once Picasso has loaded the image into
            // previewIcon.
            Picasso.with(context).load(CreativeLabStickersDownloadFragment.apiConfig.getBaseUrl() + "Stickers/" + stickers.get(0).categoryName.trim().replaceAll(" ", "%20") + "/banner.jpg").into(previewIcon, new PalettePreviewCallback());
            stickerAdapter = new StickerAdapter(stickers, context);
            StickerRecyclerView.setAdapter(stickerAdapter);
        } else {
            // ABC branch: the same steps as above, but items come from getAbcCategoryItems, the
            // banner from the "ABC/" folder, and AbcPalettePreviewCallback handles it.
            gridLayoutManager = new GridLayoutManager(context, 5);
            StickerRecyclerView.setLayoutManager(gridLayoutManager);
            StickerRecyclerView.setItemAnimator(new DefaultItemAnimator());
            stickers = new ArrayList<StickerCategory>();
            stickers.addAll(stickerDataSource.getAbcCategoryItems(category));

            for (int i = 0; i < downloadQ.size(); i++) {
                if (category.equals(downloadQ.get(i))) {
                    showProgressBar.setVisibility(View.VISIBLE);
                    btnDownload.setText("Please Wait ...");
                } else {
                    showProgressBar.setVisibility(View.GONE);
                    btnDownload.setText("Please Wait ...");
                    Toast.makeText(context, "Other Sticker Downloading in Progress", Toast.LENGTH_SHORT).show();
                }
            }

            categoryName.setText(stickers.get(0).categoryName);
            Picasso.with(context).load(CreativeLabStickersDownloadFragment.apiConfig.getBaseUrl() + "ABC/" + stickers.get(0).categoryName.trim().replaceAll(" ", "%20") + "/banner.jpg").into(previewIcon, new AbcPalettePreviewCallback());
            stickerAdapter = new StickerAdapter(stickers, context);
            StickerRecyclerView.setAdapter(stickerAdapter);
        }
    }

    /**
     * Stores the views in the static fields that showCategory and the tasks use, so it must run
     * before either of them.
     */
    public final void bindViews(View view) {
        progressBar = view.findViewById(R.id.progressBar);
        textProgress = view.findViewById(R.id.textProgress);
        textProgress1 = view.findViewById(R.id.textProgress1);
        header_name = view.findViewById(R.id.txtHeaderName);
        // The header and the hidden LL_Done row are fixed here, whatever category is shown later.
        header_name.setText("Sticker Download");
        btn_cancel = view.findViewById(R.id.btn_cancel);
        showProgressBar = view.findViewById(R.id.LL_ProgressBar);
        view.findViewById(R.id.LL_Done).setVisibility(View.GONE);
        paletteContainer = view.findViewById(R.id.PaletteContainer);
        previewIcon = view.findViewById(R.id.PreviewIcon);
        categoryName = view.findViewById(R.id.txtCategoryName);
        app_name = view.findViewById(R.id.AppName);
        btnDownload = view.findViewById(R.id.btnDownload);
        StickerRecyclerView = view.findViewById(R.id.Sticker_Detail_Recycler_View);

        // Both buttons report to onClick, which picks the action by view id.
        btnDownload.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // The layout is inflated before the setup steps, so a view is returned even when setup
        // fails.
        View rootView = inflater.inflate(R.layout.xpro_fragment_download_container, container, false);

        // When any setup step throws, the method returns at once, leaving downloadQ uncreated and
        // perhaps some views unbound.
        try {
            context = getActivity();
            apiConfig = new AppPreferences(getActivity());
            getActivity().setTitle("Sticker Download");
            stickerDataSource = new DatabaseAdapter(getActivity());
            bindViews(rootView);
        } catch (Exception ex) {
            ex.printStackTrace();
            return rootView;
        }

        try {
            // The queue is created fresh on each onCreateView, which drops any names left from an
            // earlier view.
            downloadQ = new ArrayList<>();
        } catch (Exception ignored) {
        }
        return rootView;
    }


    @Override
    public void onClick(View v) {

        // A Download tap starts a task for the shown category; a cancel tap resets the button and
        // stops the last started task.
        if (v.getId() == R.id.btnDownload) {
            // Only the text "Completed", matched case-insensitively, blocks a new download; any
            // other text, including "Please Wait ..." or "Fail To Download", starts another task.
            if (!btnDownload.getText().toString().equalsIgnoreCase("Completed")) {
                if (StickerEditorFragment.mode.equals("Sticker")) {
                    btnDownload.setText("Please Wait ...");
                    // The queue gets the first item's name as stored, while the URL and folder
                    // below come from the trimmed header text.
                    downloadQ.add(stickers.get(0).categoryName);
                    // Example: header "Baby Toys" gives the URL base +
                    // "Stickers/Baby%20Toys/256.zip", the temp file "256.zip" and the target
                    // folder "BabyToys", since every space is dropped from the folder name.
                    String category = categoryName.getText().toString().trim();
                    String urlPath = category.replaceAll(" ", "%20");
                    downloadTask = new CreativeLabStickersDownloadFragment.StickerDownloadTask(apiConfig.getBaseUrl() + "Stickers/" + urlPath + "/256.zip", "256.zip", category.replace(" ", ""));
                    downloadTask.execute();
                } else {
                    btnDownload.setText("Please Wait ...");
                    downloadQ.add(stickers.get(0).categoryName);
                    String category = categoryName.getText().toString().trim();
                    String urlPath = category.replaceAll(" ", "%20");
                    // Same naming as the sticker branch, but with the "ABC/" server folder and
                    // AbcDownloadTask, which stores under "abc/".
                    downloadTask = new CreativeLabStickersDownloadFragment.AbcDownloadTask(apiConfig.getBaseUrl() + "ABC/" + urlPath + "/256.zip", "256.zip", category.replace(" ", ""));
                    downloadTask.execute();
                }
            }
        } else if (v.getId() == R.id.btn_cancel) {
            // Both modes take the same steps on cancel; only the button text and the queue change
            // here, and the task is left to stop itself.
            if (StickerEditorFragment.mode.equals("Sticker")) {
                btnDownload.setText("Download Now");
                // A cancelled task never reaches onPostExecute, so its queue entry is taken out here.
                downloadQ.remove(stickers.get(0).categoryName);
                // cancel(true) may interrupt the background thread; the read loop also checks
                // isCancelled after each chunk. downloadTask is null when no download was started
                // from this fragment.
                if (downloadTask != null)
                    downloadTask.cancel(true);
            } else {
                btnDownload.setText("Download Now");
                downloadQ.remove(stickers.get(0).categoryName);
                if (downloadTask != null)
                    downloadTask.cancel(true);
            }
        }

    }

    /**
     * Grid adapter over one category's items; each row is an image, filled from local storage or
     * from the server by onBindViewHolder.
     */
    public static class StickerAdapter extends RecyclerView.Adapter {
        public ArrayList<StickerCategory> stickers;
        public Context context;

        public StickerAdapter(ArrayList<StickerCategory> stickers, Context context) {
            this.stickers = stickers;
            this.context = context;
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public StickerViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imgStickerIcon);
            }
        }

        // Reads a stored sticker text file and strips the configured header from it
        @SuppressLint("NewApi")
        public String readTextFile(String fileName) {
            // Used by onBindViewHolder to get the Base64 text of a downloaded sticker before it is
            // decoded.
            File file = null;
            String stickerText;
            FileInputStream fis = null;
            try {
                file = new File(fileName);
                fis = new FileInputStream(file);
                // available() is taken as the file length, and a single read fills the array,
                // which is then decoded as UTF-8.
                byte[] data = new byte[fis.available()];
                fis.read(data);
                fis.close();
                stickerText = new String(data, StandardCharsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
                stickerText = null;
            }
            String contentKey = CreativeLabStickersDownloadFragment.apiConfig.getContentKey().trim();
            // replaceAll treats the key as a regular expression and removes every match, leaving
            // only the text that is Base64-decoded afterwards.
            return stickerText.replaceAll(contentKey, "");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same card layout; viewType is not consulted.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_sticker_card_row, parent, false);

            return new StickerAdapter.StickerViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only makes StickerViewHolder instances.
            StickerAdapter.StickerViewHolder viewHolder = (StickerAdapter.StickerViewHolder) holder;
            try {
                String category = stickers.get(position).categoryName;
                String stickerName = stickers.get(position).fileName;
                category = category.trim();
                // Only spaces are encoded for the URL; the trimmed, unencoded name is used for the
                // local path.
                String encodedCategory = category.replaceAll(" ", "%20");
                // The row position is stored on the image as a string tag.
                viewHolder.imageView.setTag("" + position);


                if (StickerEditorFragment.mode.equals("Sticker")) {

                    // A sticker already unpacked under "<category>/256/" is drawn from disk;
                    // otherwise its preview comes from the server.
                    if (ImageStorageUtils.stickerExistsInStorage(category, stickerName)) {
                        String path = Environment.getExternalStorageDirectory().toString() + ImageStorageUtils.stickersDir + category + "/256/" + stickerName;
                        String data = readTextFile(path);
                        // The stored file holds the image as Base64 text, so it is decoded to
                        // bytes and then to a bitmap. decodeByteArray returns null for bytes it
                        // cannot read, which leaves the image empty.
                        byte[] imageAsBytes = Base64.decode(data.getBytes(), Base64.DEFAULT);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        viewHolder.imageView.setImageBitmap(bitmap);

                    } else {
                        // The preview name swaps the ".txt" ending for ".png": item "a1.txt" in
                        // category "Baby Toys" loads base URL + "Stickers/Baby%20Toys/pr/a1.png".
                        Picasso.with(context).load(CreativeLabStickersDownloadFragment.apiConfig.getBaseUrl() + "Stickers/" + encodedCategory + "/pr/" + stickerName.replace(".txt", ".png")).into(viewHolder.imageView, null);

                    }
                } else {
                    // ABC items live under "abc/<category>/256/" on disk and under "ABC/" on the
                    // server; otherwise they follow the same steps as above.
                    if (ImageStorageUtils.stickerExistsInStorage("abc/" + category, stickerName)) {
                        String path = Environment.getExternalStorageDirectory().toString() + ImageStorageUtils.stickersDir + "abc/" + category + "/256/" + stickerName;
                        String data = readTextFile(path);
                        byte[] imageAsBytes = Base64.decode(data.getBytes(), Base64.DEFAULT);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        viewHolder.imageView.setImageBitmap(bitmap);

                    } else {
                        Picasso.with(context).load(CreativeLabStickersDownloadFragment.apiConfig.getBaseUrl() + "ABC/" + encodedCategory + "/pr/" + stickerName.replace(".txt", ".png")).into(viewHolder.imageView, null);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list given to the constructor.
            return stickers.size();
        }
    }

    /**
     * This setter and the ones below store into the shared static fields and return their
     * argument, so doInBackground can set and read the same value in one step.
     */
    public static byte[] setBuffer(byte[] buffer) {
        CreativeLabStickersDownloadFragment.buffer = buffer;
        return buffer;
    }

    public static URL setDownloadUrl(URL url) {
        CreativeLabStickersDownloadFragment.url = url;
        return url;
    }

    public static URLConnection setConnection(URLConnection connection) {
        CreativeLabStickersDownloadFragment.connection = connection;
        return connection;
    }

    public static int setContentLength(int fileLength) {
        CreativeLabStickersDownloadFragment.fileLength = fileLength;
        return fileLength;
    }

    public static InputStream setInputStream(InputStream input) {
        CreativeLabStickersDownloadFragment.input = input;
        return input;
    }

    public static OutputStream setOutputStream(OutputStream output) {
        CreativeLabStickersDownloadFragment.output = output;
        return output;
    }

    /**
     * Returns the length from the last connection; URLConnection reports -1 when the server sends
     * no length.
     */
    public static int getContentLength() {
        return CreativeLabStickersDownloadFragment.fileLength;
    }

    /**
     * Null until some task's onPreExecute has run.
     */
    public static NetworkChecker getNetworkChecker() {
        return networkChecker;
    }

    /**
     * Inner, not static, so onPreExecute can reach the fragment's activity. The task downloads a
     * sticker zip, unpacks it in onPostExecute, and updates the shared progress views.
     */
    public class StickerDownloadTask extends AsyncTask {
        public String folderName;
        public String url;
        public String name;

        /**
         * url is the zip to fetch, name is the temp file name, and folderName is the folder under
         * stickersDir that the zip is unpacked into.
         */
        public StickerDownloadTask(String url, String name, String folderName) {
            this.url = url;
            this.name = name;
            this.folderName = folderName;
        }

        @Override
        public Object doInBackground(Object[] params) {
            try {
                // When there is no connection nothing is fetched, and onPostExecute reports
                // failure unless a temp zip already exists.
                if (CreativeLabStickersDownloadFragment.getNetworkChecker().isConnected()) {
                    File stickerFile = new File(EXTERNAL_PATH + ImageStorageUtils.stickersDir + "/" + "temp/" + name);
                    // When a file of that name already sits in the temp folder, no request is made
                    // and that file is left for onPostExecute.
                    if (!stickerFile.exists()) {
                        Log.e("Preview ", "Downloaded ... ");
                        // Data is copied in 1024-byte chunks through the shared buffer.
                        CreativeLabStickersDownloadFragment.setBuffer(new byte[1024]);
                        CreativeLabStickersDownloadFragment.setDownloadUrl(new URL(url));
                        // The connection is opened only to read the content length. The data
                        // itself comes from url.openStream(), which opens a second connection.
                        CreativeLabStickersDownloadFragment.setConnection(CreativeLabStickersDownloadFragment.url.openConnection());
                        CreativeLabStickersDownloadFragment.connection.connect();
                        CreativeLabStickersDownloadFragment.setContentLength(CreativeLabStickersDownloadFragment.connection.getContentLength());
                        CreativeLabStickersDownloadFragment.setInputStream(new BufferedInputStream(CreativeLabStickersDownloadFragment.url.openStream()));
                        // The zip is written into the temp folder, which getStickerTempPath
                        // creates if it is missing.
                        CreativeLabStickersDownloadFragment.setOutputStream(new FileOutputStream(getStickerTempPath(name)));

                        int count;
                        // Cancellation is checked after each read, so the chunk just read is not
                        // written and the partial file is closed and deleted below.
                        while ((count = CreativeLabStickersDownloadFragment.input.read(CreativeLabStickersDownloadFragment.buffer)) != -1) {
                            if (isCancelled()) {
                                break;
                            }
                            CreativeLabStickersDownloadFragment.downloadedBytes += count;
                            // downloadedBytes is a long, so times 100 it stays exact; as an int it would
                            // overflow past 21,474,836 bytes. For example, 512,000 of 1,024,000
                            // bytes gives 50. The value is only a percentage when the server
                            // reports a positive content length.
                            publishProgress(new String[]{"" + (int) ((CreativeLabStickersDownloadFragment.downloadedBytes * 100) / CreativeLabStickersDownloadFragment.getContentLength())});
                            CreativeLabStickersDownloadFragment.output.write(CreativeLabStickersDownloadFragment.buffer, 0, count);


                        }
                        CreativeLabStickersDownloadFragment.output.flush();
                        CreativeLabStickersDownloadFragment.output.close();
                        CreativeLabStickersDownloadFragment.input.close();
                        // downloadedBytes is a shared static counter, so it must be zero again before the
                        // next download starts counting.
                        CreativeLabStickersDownloadFragment.downloadedBytes = 0;
                        // After a cancelled loop the partial zip is removed, so onPostExecute, if
                        // it ran, would find no file.
                        if (isCancelled())
                            new File(getStickerTempPath(name)).delete();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A download that broke off lets go of its streams and count and deletes its
                // partial zip, which the next try would otherwise unpack as if it were whole.
                CreativeLabStickersDownloadFragment.downloadedBytes = 0;
                try {
                    CreativeLabStickersDownloadFragment.output.close();
                    CreativeLabStickersDownloadFragment.input.close();
                } catch (Exception ignored) {
                }
                new File(getStickerTempPath(name)).delete();
            }
            // The returned URL is handed to onPostExecute, which does not use it.
            return url;

        }

        @Override
        public void onCancelled() {
            // AsyncTask calls this on the UI thread in place of onPostExecute once cancel was
            // requested.
            Toast.makeText(context, "asynctack cancelled.....", Toast.LENGTH_SHORT).show();
            super.onCancelled();
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);

            try {
                // Whether the zip exists decides the outcome: when present it is unpacked and
                // deleted and the button reads "Completed"; when absent the button reads "Fail To
                // Download".
                File file = new File(EXTERNAL_PATH + ImageStorageUtils.stickersDir + "temp/" + name);
                if (file.exists()) {
                    // Files land in stickersDir plus the category name with its spaces removed,
                    // which is where onBindViewHolder looks under "/256/".
                    CreativeLabStickersDownloadFragment.extractZipEntries(file, EXTERNAL_PATH + ImageStorageUtils.stickersDir + folderName + "/");
                    file.delete();
                    btnDownload.setText("Completed");
                    showProgressBar.setVisibility(View.GONE);
                } else {
                    btnDownload.setText("Fail To Download");
                    showProgressBar.setVisibility(View.GONE);
                }
                // The entry at index 0 is removed, which is the oldest queued name, not a lookup
                // of this task's category.
                downloadQ.remove(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // doInBackground reads this checker through getNetworkChecker(), so it must be created
            // here, on the UI thread, before the background work starts.
            CreativeLabStickersDownloadFragment.networkChecker = new NetworkChecker(CreativeLabStickersDownloadFragment.this.getActivity());
            // Progress starts at 0% and the progress row is shown before any byte is read.
            progressBar.setProgress(0);
            textProgress.setText(new StringBuilder().append("").append(progressBar.getProgress()).append("%").toString());
            showProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            try {
                // publishProgress received a String[], which Java passes on as the varargs array
                // itself, so the cast holds; a value that does not parse is only logged.
                progressBar.setProgress(Integer.parseInt(((String[]) values)[0]));
                textProgress.setText(new StringBuilder().append(progressBar.getProgress()).append("%").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same download, progress and unpack flow as StickerDownloadTask, but under the "abc/"
     * folders, unpacking with extractZip.
     */
    public class AbcDownloadTask extends AsyncTask {
        public String folderName;
        public String url;
        public String name;

        public AbcDownloadTask(String url, String name, String folderName) {
            this.url = url;
            this.name = name;
            this.folderName = folderName;
        }

        @Override
        public Object doInBackground(Object[] params) {
            try {
                // As in the sticker task, no connection means nothing is fetched, and an existing
                // temp zip skips the request.
                if (CreativeLabStickersDownloadFragment.getNetworkChecker().isConnected()) {
                    File stickerFile = new File(EXTERNAL_PATH + ImageStorageUtils.stickersDir + "abc/" + "temp/" + name);
                    if (!stickerFile.exists()) {
                        Log.e("Preview ", "Downloaded ... ");
                        CreativeLabStickersDownloadFragment.setBuffer(new byte[1024]);
                        CreativeLabStickersDownloadFragment.setDownloadUrl(new URL(url));
                        CreativeLabStickersDownloadFragment.setConnection(CreativeLabStickersDownloadFragment.url.openConnection());
                        CreativeLabStickersDownloadFragment.connection.connect();
                        CreativeLabStickersDownloadFragment.setContentLength(CreativeLabStickersDownloadFragment.connection.getContentLength());
                        CreativeLabStickersDownloadFragment.setInputStream(new BufferedInputStream(CreativeLabStickersDownloadFragment.url.openStream()));
                        // The zip goes to the ABC temp folder, which getAbcTempPath creates if it
                        // is missing.
                        CreativeLabStickersDownloadFragment.setOutputStream(new FileOutputStream(getAbcTempPath(name)));

                        int count;
                        while ((count = CreativeLabStickersDownloadFragment.input.read(CreativeLabStickersDownloadFragment.buffer)) != -1) {
                            if (isCancelled()) {
                                break;
                            }
                            CreativeLabStickersDownloadFragment.downloadedBytes += count;
                            // The same long arithmetic as in StickerDownloadTask: 512,000 of
                            // 1,024,000 bytes gives 50.
                            publishProgress(new String[]{"" + (int) ((CreativeLabStickersDownloadFragment.downloadedBytes * 100) / CreativeLabStickersDownloadFragment.getContentLength())});
                            CreativeLabStickersDownloadFragment.output.write(CreativeLabStickersDownloadFragment.buffer, 0, count);


                        }
                        CreativeLabStickersDownloadFragment.output.flush();
                        CreativeLabStickersDownloadFragment.output.close();
                        CreativeLabStickersDownloadFragment.input.close();
                        CreativeLabStickersDownloadFragment.downloadedBytes = 0;
                        // A cancelled download leaves no partial zip behind for onPostExecute.
                        if (isCancelled())
                            new File(getAbcTempPath(name)).delete();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the shared counter is reset, the shared streams are closed if
                // they were opened, and the partial zip is deleted.
                CreativeLabStickersDownloadFragment.downloadedBytes = 0;
                try {
                    CreativeLabStickersDownloadFragment.output.close();
                    CreativeLabStickersDownloadFragment.input.close();
                } catch (Exception ignored) {
                }
                new File(getAbcTempPath(name)).delete();
            }
            // onPostExecute decides success from the file on disk, not from this return value.
            return url;

        }

        @Override
        public void onCancelled() {
            Toast.makeText(context, "asynctack cancelled.....", Toast.LENGTH_SHORT).show();
            super.onCancelled();
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);

            try {
                // If the ABC temp zip exists it is unpacked into "abc/<folderName>/" and deleted;
                // otherwise the button reports failure.
                File file = new File(EXTERNAL_PATH + ImageStorageUtils.stickersDir + "abc/" + "temp/" + name);
                if (file.exists()) {
                    CreativeLabStickersDownloadFragment.extractZip(file, EXTERNAL_PATH + ImageStorageUtils.stickersDir + "abc/" + folderName + "/");
                    file.delete();
                    btnDownload.setText("Completed");
                    showProgressBar.setVisibility(View.GONE);
                } else {
                    btnDownload.setText("Fail To Download");
                    showProgressBar.setVisibility(View.GONE);
                }
                // As in the sticker task, the oldest queued name is removed, whatever category
                // this task downloaded.
                downloadQ.remove(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Made on the UI thread before doInBackground runs, since doInBackground reads it
            // first.
            CreativeLabStickersDownloadFragment.networkChecker = new NetworkChecker(CreativeLabStickersDownloadFragment.this.getActivity());
            progressBar.setProgress(0);
            textProgress.setText(new StringBuilder().append("").append(progressBar.getProgress()).append("%").toString());
            showProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            try {
                // Same handling as the sticker task: the percentage string is parsed into the bar
                // and shown with a "%" sign.
                progressBar.setProgress(Integer.parseInt(((String[]) values)[0]));
                textProgress.setText(new StringBuilder().append(progressBar.getProgress()).append("%").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
