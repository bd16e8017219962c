/*
 * Shows one sticker category in a five-column grid with a banner image, then downloads that
 * category's 256.zip archive from the remote base URL and unzips it into a folder under the
 * sticker directory. The category comes from the "Sticker" set or the "ABC" set, chosen by
 * FinalImageFragment.currentCategory, which also picks the database query, URL prefix, temp folder
 * and download task. onCreateView fills the static view, database and preference fields, and
 * loadStickers reads them. Both download tasks share the static stream, buffer and byte-count
 * fields, and each task's onPostExecute unzips the archive and sets the download button's text.
 */
package com.draronor.babyboykidsphotosuit.vq1.InstaSquare.fragments.filter;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.draronor.babyboykidsphotosuit.vq1.R;

import app.database.DatabaseAdapter;
import app.editor.main.filter.DownloadBannerPaletteCallback;
import app.editor.main.filter.DownloadPaletteCallback;
import app.editor.main.filter.FinalImageFragment;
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Views, the database handler, preferences and download state are all static, so the static
 * loadStickers can reach them without an instance, and each new fragment's onCreateView overwrites
 * the values an earlier one stored.
 */
public class SquareStickersDownloadFragment extends Fragment implements View.OnClickListener {
    // UI component
    public static RecyclerView stickerRecyclerView;
    public static GridLayoutManager gridLayoutManager;
    public static FrameLayout paletteContainer;
    public static ImageView previewIcon;

    public static Button downloadButton;
    public static TextView categoryNameText,progressText,progressPercentText;
    public static TextView appNameText;
    public ImageView cancelButton;
    /** The download last started here; the cancel button cancels it. */
    public AsyncTask<String, String, String> downloadTask;

    public static ProgressBar progressBar;
    public static LinearLayout progressLayout;


    // Sticker model
    public static ArrayList<StickerCategory> stickers;

    public static StickerAdapter stickerAdapter;

    public static DatabaseAdapter stickerRepository;

    public static Context context;

    public static AppPreferences remoteConfig;
    /**
     * Holds category names whose download was started and has not yet been cleared. Entries are
     * added on a download click and removed by name on cancel or by index 0 in onPostExecute.
     */
    public static ArrayList<String> pendingDownloads;

    /**
     * Read once, when the class loads, and used by the tasks to build the temp and output paths.
     */
    public static String storageRoot = Environment.getExternalStorageDirectory().toString();
    public static URL fileUrl;
    public static URLConnection connection;
    public static byte[] buffer;
    public static int contentLength;
    public static InputStream inputStream;
    public static OutputStream outputStream;
    /**
     * Running total of bytes read by the current read loop, used for the percentage.
     */
    public static long downloadedBytes = 0L;


    public static NetworkChecker networkChecker;

    /**
     * Makes sure the "/temp/" folder exists under the sticker directory and returns the full path
     * for fileName. For "256.zip" this gives external storage + stickersDir + "/temp/256.zip". The
     * result of mkdirs is not checked, so a folder that cannot be created shows up only when the
     * file is opened for writing.
     */
    public static String tempFilePath(String fileName) {
        String storageRoot = Environment.getExternalStorageDirectory().toString();

        File checkFile=new File(storageRoot + ImageStorageUtils.stickersDir+"/temp/");

        if(!checkFile.exists()){
            checkFile.mkdirs();
        }


        return Environment.getExternalStorageDirectory() + ImageStorageUtils.stickersDir+"/temp/" + fileName;
    }

    /**
     * Same steps as tempFilePath but for the ABC set. "abc/temp/" is appended directly after
     * stickersDir with no slash in between.
     */
    public static String abcTempFilePath(String fileName) {
        String storageRoot = Environment.getExternalStorageDirectory().toString();

        File checkFile=new File(storageRoot + ImageStorageUtils.stickersDir+"abc/temp/");

        if(!checkFile.exists()){
            checkFile.mkdirs();
        }


        return Environment.getExternalStorageDirectory() + ImageStorageUtils.stickersDir+"abc/temp/" + fileName;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xpro_fragment_download_container, container, false);
        // Any failure while setting up returns the inflated view as it is, so some static fields
        // may stay unset and pendingDownloads is not created on that path.
        try {
            context=getActivity();

            remoteConfig = new AppPreferences(getActivity());
            getActivity().setTitle("Sticker Download");

            ((TextView) view.findViewById(R.id.txtHeaderName)).setText("Sticker Download");
            // Instantiate database handler
            stickerRepository = new DatabaseAdapter(getActivity());
            bindViews(view);

        }catch (Exception e){
            e.printStackTrace();
            return view;
        }
        try{
            // Each created view gets a fresh, empty pending list, and entries from an earlier
            // instance are dropped.
            pendingDownloads=new ArrayList<>();
        }catch (Exception e){}


        return view;
    }

    // Load sticker keyword data to populate view
    public static void loadStickers(String categoryName) {

        // The "Sticker" branch uses getStickerCategoryItems, the "Stickers/" URL prefix and
        // DownloadBannerPaletteCallback. Any other value takes the ABC branch with
        // getAbcCategoryItems, "ABC/" and DownloadPaletteCallback.
        if( FinalImageFragment.currentCategory.equals("Sticker")) {
            gridLayoutManager = new GridLayoutManager(context, 5);
            stickerRecyclerView.setLayoutManager(gridLayoutManager);
            stickerRecyclerView.setItemAnimator(new DefaultItemAnimator());
            stickers = new ArrayList<StickerCategory>();
            stickers.addAll(stickerRepository.getStickerCategoryItems(categoryName));
            // Every pending entry sets the button to "Please Wait ...". A match shows the progress
            // bar, and any other entry hides it and shows a toast, so the last entry in the list
            // decides visibility. With an empty list the loop body never runs and the button text
            // is left as it was.
            for(int i=0;i<pendingDownloads.size();i++){
                if(categoryName.equals(pendingDownloads.get(i))){
                    progressLayout.setVisibility(View.VISIBLE);
                    downloadButton.setText("Please Wait ...");
                }else{
                    progressLayout.setVisibility(View.GONE);
                    downloadButton.setText("Please Wait ...");
                    Toast.makeText(context, "Other Sticker Downloading in Progress", Toast.LENGTH_SHORT).show();
                }
            }
            // Prepare sticker category banner
            categoryNameText.setText(stickers.get(0).categoryName);
            // The banner URL comes from the first item's category name, trimmed, with spaces
            // turned into %20. "Baby Boy" gives base + "Stickers/Baby%20Boy/banner.jpg". An empty
            // item list makes get(0) throw before this point, and loadStickers does not catch it.
            Picasso.with(context)
                    .load(remoteConfig.getBaseUrl()+"Stickers/"+stickers.get(0).categoryName.trim().replaceAll(" ","%20")+"/banner.jpg")
                    .into(previewIcon,new DownloadBannerPaletteCallback());

            // The adapter receives the same list object that the static stickers field holds.
            stickerAdapter = new StickerAdapter(stickers,context);
            stickerRecyclerView.setAdapter(stickerAdapter);

        }else{
            gridLayoutManager = new GridLayoutManager(context, 5);
            stickerRecyclerView.setLayoutManager(gridLayoutManager);
            stickerRecyclerView.setItemAnimator(new DefaultItemAnimator());
            stickers = new ArrayList<StickerCategory>();
            stickers.addAll(stickerRepository.getAbcCategoryItems(categoryName));
            // Same pending-list check as the Sticker branch, applied to the ABC items.
            for(int i=0;i<pendingDownloads.size();i++){
                if(categoryName.equals(pendingDownloads.get(i))){
                    progressLayout.setVisibility(View.VISIBLE);
                    downloadButton.setText("Please Wait ...");
                }else{
                    progressLayout.setVisibility(View.GONE);
                    downloadButton.setText("Please Wait ...");
                    Toast.makeText(context, "Other Sticker Downloading in Progress", Toast.LENGTH_SHORT).show();
                }
            }
            // Prepare sticker category banner
            categoryNameText.setText(stickers.get(0).categoryName);
            // Same banner URL scheme under the "ABC/" prefix.
            Picasso.with(context)
                    .load(remoteConfig.getBaseUrl()+"ABC/"+stickers.get(0).categoryName.trim().replaceAll(" ","%20")+"/banner.jpg")
                    .into(previewIcon,new DownloadPaletteCallback());

            stickerAdapter = new StickerAdapter(stickers,context);
            stickerRecyclerView.setAdapter(stickerAdapter);

        }
    }

    /**
     * Stores the views in the static fields, hides the done layout, and registers this fragment as
     * the click listener for both the download and cancel buttons.
     */
    public final void bindViews(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressText = (TextView) view.findViewById(R.id.textProgress);
        progressPercentText = (TextView) view.findViewById(R.id.textProgress1);
        cancelButton = (ImageView) view.findViewById(R.id.btn_cancel);
        progressLayout = (LinearLayout) view.findViewById(R.id.LL_ProgressBar);
        LinearLayout doneLayout = (LinearLayout) view.findViewById(R.id.LL_Done);
        doneLayout.setVisibility(View.GONE);

        paletteContainer = (FrameLayout) view.findViewById(R.id.PaletteContainer);
        previewIcon = (ImageView) view.findViewById(R.id.PreviewIcon);
        categoryNameText = (TextView) view.findViewById(R.id.txtCategoryName);
        appNameText = (TextView) view.findViewById(R.id.AppName);
        downloadButton = (Button) view.findViewById(R.id.btnDownload);
        stickerRecyclerView = (RecyclerView) view.findViewById(R.id.Sticker_Detail_Recycler_View);

        downloadButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDownload) {
            // The "Completed" button text serves as the finished flag, so clicking again after a
            // successful unzip starts nothing. Any other text, including "Please Wait ...", starts
            // a new task.
            if(!downloadButton.getText().toString().equalsIgnoreCase("Completed")){
                if( FinalImageFragment.currentCategory.equals("Sticker")) {
                    downloadButton.setText("Please Wait ...");
                    pendingDownloads.add(stickers.get(0).categoryName);
                    String category=categoryNameText.getText().toString().trim();
                    category=category.replaceAll(" ", "%20");
                    // The URL and folder are built from the banner text. For "Baby Boy" the URL is
                    // base + "Stickers/Baby%20Boy/256.zip" and the folder is "BabyBoy", because
                    // replace strips every space. The pending entry uses
                    // stickers.get(0).categoryName instead.
                    downloadTask = new StickerDownloadTask(remoteConfig.getBaseUrl()+"Stickers/" + category+"/256.zip","256.zip",categoryNameText.getText().toString().trim().replace(" ","")).execute();
                }else{
                    downloadButton.setText("Please Wait ...");
                    pendingDownloads.add(stickers.get(0).categoryName);
                    String category=categoryNameText.getText().toString().trim();
                    category=category.replaceAll(" ", "%20");
                    // Same construction as the Sticker branch, with the "ABC/" prefix, and run as
                    // AbcStickerDownloadTask.
                    downloadTask = new AbcStickerDownloadTask(remoteConfig.getBaseUrl()+"ABC/" + category+"/256.zip","256.zip",categoryNameText.getText().toString().trim().replace(" ","")).execute();
                }
            }
        }else if (v.getId() == R.id.btn_cancel) {
            if( FinalImageFragment.currentCategory.equals("Sticker")) {
                downloadButton.setText("Download Now");
                // A cancelled task never reaches onPostExecute, so its pending entry is taken out here.
                pendingDownloads.remove(stickers.get(0).categoryName);
                // downloadTask is null until this fragment has started a download. cancel(true)
                // sets isCancelled, which the read loop checks, and also interrupts the worker
                // thread.
                if(downloadTask!=null)
                    downloadTask.cancel(true);
            }else{
                downloadButton.setText("Download Now");
                // Same reset as the Sticker branch: the button text, the pending entry and the
                // running task.
                pendingDownloads.remove(stickers.get(0).categoryName);
                if(downloadTask!=null)
                    downloadTask.cancel(true);
            }
        }
    }

    /**
     * Resolves the output folder and the entry path to canonical form, which folds ".." and
     * symbolic links. It then throws unless the target is the folder itself or lies under it. The
     * separator in the prefix test keeps a sibling such as "/x/out2" from passing for base
     * "/x/out". An entry named "../a.png" resolves to the parent and is rejected.
     */
    private static File entryTarget(final String outputDir, final String entryName) throws IOException {
        final File base = new File(outputDir).getCanonicalFile();
        final File target = new File(base, entryName).getCanonicalFile();
        if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Zip entry outside target directory: " + entryName);
        }
        return target;
    }

    // Extracts a zip archive into the given directory
    public static void unzipFiles(final File file, final String outputDir) throws IOException {
        final ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            while ((ze = zis.getNextEntry()) != null) {
                final File dir= entryTarget(outputDir, ze.getName());
                // A file entry needs its parent folder to exist before FileOutputStream can create
                // it.
                final File file1 = ze.isDirectory() ? dir : dir.getParentFile();
                if (!file1.isDirectory() && !file1.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            file1.getAbsolutePath());
                if (ze.isDirectory())
                    continue;
                // The finally below closes each output file even when a read fails midway.
                final FileOutputStream fout = new FileOutputStream(dir);
                try {
                    while ((count = zis.read(buffer)) != -1)
                        fout.write(buffer, 0, count);
                } finally {
                    fout.close();
                }
            }
        } finally {
            // The archive is closed whether extraction ends normally or throws.
            zis.close();
        }
    }
    /**
     * Same steps as unzipFiles; the ABC download task calls this one.
     */
    public static void unzipEntries(final File file, final String outputDir) throws IOException {
        final ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            while ((ze = zis.getNextEntry()) != null) {
                final File dir= entryTarget(outputDir, ze.getName());
                final File file1 = ze.isDirectory() ? dir : dir.getParentFile();
                if (!file1.isDirectory() && !file1.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            file1.getAbsolutePath());
                if (ze.isDirectory())
                    continue;
                final FileOutputStream fout = new FileOutputStream(dir);
                try {
                    while ((count = zis.read(buffer)) != -1)
                        fout.write(buffer, 0, count);
                } finally {
                    fout.close();
                }
            }
        } finally {
            zis.close();
        }
    }

    // Asynchronous task to download stickers
    public class StickerDownloadTask extends AsyncTask<String, String, String> {
        /**
         * The zip URL, the temp file name and the extraction subfolder name, all set once by the
         * constructor.
         */
        public String url;
        public String fileName;
        public String folderName;

        public StickerDownloadTask(String url,String fileName,String folderName){
            this.url=url;
            this.fileName=fileName;
            this.folderName=folderName;
        }
        @Override
        public void onCancelled() {
            // Runs on the UI thread after a cancel, in place of onPostExecute.
            Toast.makeText(context, "asynctack cancelled.....", Toast.LENGTH_SHORT).show();
            super.onCancelled();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            networkChecker = new NetworkChecker(getActivity());
            progressBar.setProgress(0);
            progressText.setText(""+progressBar.getProgress()+"%");
            progressLayout.setVisibility(View.VISIBLE);
        }


        @Override
        public String doInBackground(String... params) {
            try {

                // With no connection nothing is downloaded. onPostExecute then decides the result
                // only by whether the zip file exists.
                if (networkChecker.isConnected()) {

                    // A temp zip already present skips the network, and onPostExecute goes on to
                    // unzip whatever file it finds.
                    if(!new File(storageRoot + ImageStorageUtils.stickersDir+"/temp/" +fileName).exists()) {

                        Log.e("Preview ", "Downloaded ... ");

                        int count = 0;

                        buffer = new byte[1024];


                        fileUrl = new URL(url);
                        // This connection is opened only to read the content length; the bytes
                        // themselves come through a second stream from openStream below.
                        connection = fileUrl.openConnection();
                        connection.connect();


                        // getContentLength gives -1 when the server sends no length, which makes
                        // the percentages negative. A length of 0 makes the long division below
                        // throw ArithmeticException, which the catch handles.
                        contentLength = connection.getContentLength();

                        inputStream = new BufferedInputStream(fileUrl.openStream());
                        outputStream = new FileOutputStream(tempFilePath(fileName));

                        while ((count = inputStream.read(buffer)) != -1) {

                            // Stops reading once cancel is requested. The bytes already written
                            // are flushed and closed below, and the partial zip is deleted.
                            if (isCancelled()) break;
                            // downloadedBytes is a static field that every download task shares.
                            // It returns to zero after a read loop ends or breaks off.
                            downloadedBytes += count;
                            // Percentage of the bytes received so far. With contentLength 512000
                            // and 256000 bytes read, 25600000 / 512000 = 50.
                            publishProgress("" + (int) ((downloadedBytes * 100) / contentLength));
                            outputStream.write(buffer, 0, count);
                        }

                        // Flushes and closes both streams after a full read or a cancel break,
                        // then resets the shared counter for the next download.
                        outputStream.flush();
                        outputStream.close();
                        inputStream.close();
                        downloadedBytes = 0;
                        if (isCancelled())
                            new File(tempFilePath(fileName)).delete();
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
                // A download that broke off lets go of its streams and count and deletes its
                // partial zip, which the next try would otherwise unzip as if it were whole.
                downloadedBytes = 0;
                // The static streams may be null or left over from another task, and any error
                // while closing them is ignored so that the delete below still runs.
                try {
                    outputStream.close();
                    inputStream.close();
                } catch (Exception ignored) {
                }
                new File(tempFilePath(fileName)).delete();
            }

            // Returns the URL unchanged. onPostExecute does not use it.
            return url;
        }

        @Override
        public void onProgressUpdate(String... text) {
            try{
                progressBar.setProgress(Integer.parseInt(text[0]));
                progressText.setText("" + progressBar.getProgress() + "%");
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try{
                File file=new File(storageRoot + ImageStorageUtils.stickersDir+"temp/" +fileName);
                if(file.exists()) {
                    // If unzipping throws, the catch skips the delete, the button update and the
                    // removal from pendingDownloads.
                    unzipFiles(file,storageRoot + ImageStorageUtils.stickersDir+folderName+"/");
                    file.delete();
                    downloadButton.setText("Completed");
                    progressLayout.setVisibility(View.GONE);
                }else{
                    downloadButton.setText("Fail To Download");
                    progressLayout.setVisibility(View.GONE);
                }
                // Removes whichever entry is first in the list, not one matched by name. An empty
                // list throws IndexOutOfBoundsException, which the catch logs.
                pendingDownloads.remove(0);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs the same download, progress and unzip flow as StickerDownloadTask, but for the ABC set,
     * using abcTempFilePath and extracting under stickersDir + "abc/".
     */
    public class AbcStickerDownloadTask extends AsyncTask<String, String, String> {
        public String url;
        public String fileName;
        public String folderName;
        public AbcStickerDownloadTask(String url,String fileName,String folderName){
            this.url=url;
            this.fileName=fileName;
            this.folderName=folderName;
        }
        @Override
        public void onCancelled() {
            Toast.makeText(context, "asynctack cancelled.....", Toast.LENGTH_SHORT).show();
            super.onCancelled();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared networkChecker and resets the bar to 0%, as the Sticker task
            // does.
            networkChecker = new NetworkChecker(getActivity());
            progressBar.setProgress(0);
            progressText.setText(""+progressBar.getProgress()+"%");
            progressLayout.setVisibility(View.VISIBLE);
        }


        @Override
        public String doInBackground(String... params) {
            try {

                if (networkChecker.isConnected()) {

                    // An existing ABC temp zip skips the download, leaving onPostExecute to unzip
                    // it.
                    if(!new File(storageRoot + ImageStorageUtils.stickersDir+"abc/temp/" +fileName).exists()) {

                        Log.e("Preview ", "Downloaded ... ");

                        int count = 0;

                        buffer = new byte[1024];


                        fileUrl = new URL(url);
                        connection = fileUrl.openConnection();
                        connection.connect();


                        // -1 or 0 for the length behaves as in the Sticker task.
                        contentLength = connection.getContentLength();

                        inputStream = new BufferedInputStream(fileUrl.openStream());
                        outputStream = new FileOutputStream(abcTempFilePath(fileName));

                        while ((count = inputStream.read(buffer)) != -1) {

                            // A cancel ends the loop; the partial zip is deleted after the streams
                            // close.
                            if (isCancelled()) break;
                            downloadedBytes += count;
                            publishProgress("" + (int) ((downloadedBytes * 100) / contentLength));
                            outputStream.write(buffer, 0, count);
                        }

                        outputStream.flush();
                        outputStream.close();
                        inputStream.close();
                        downloadedBytes = 0;
                        if (isCancelled())
                            new File(abcTempFilePath(fileName)).delete();

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the counter is reset, the streams are closed with errors ignored, and
                // the partial ABC zip is deleted.
                downloadedBytes = 0;
                try {
                    outputStream.close();
                    inputStream.close();
                } catch (Exception ignored) {
                }
                new File(abcTempFilePath(fileName)).delete();
            }

            return url;
        }

        @Override
        public void onProgressUpdate(String... text) {
            try{
                progressBar.setProgress(Integer.parseInt(text[0]));
                progressText.setText(""+progressBar.getProgress()+"%");
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try{
                // For folder "BabyBoy" the output is root + stickersDir + "abc/BabyBoy/".
                File file=new File(storageRoot + ImageStorageUtils.stickersDir+"abc/temp/" +fileName);
                if(file.exists()) {
                    unzipEntries(file,storageRoot + ImageStorageUtils.stickersDir+"abc/"+folderName+"/");
                    file.delete();
                    downloadButton.setText("Completed");
                    progressLayout.setVisibility(View.GONE);
                }else{
                    downloadButton.setText("Fail To Download");
                    progressLayout.setVisibility(View.GONE);
                }
                // Drops the first pending entry; an empty list throws, and the catch logs it.
                pendingDownloads.remove(0);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    // Adapter for sticker items
    public static class StickerAdapter extends RecyclerView.Adapter {
        /**
         * Context used for Picasso requests on each bound row.
         */
        public Context context;

        /**
         * The same list object the fragment passed in, read by position for each row.
         */
        public ArrayList<StickerCategory> stickers;

        public StickerAdapter(ArrayList<StickerCategory> stickers,Context context){
            this.stickers = stickers;
            this.context=context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xpro_sticker_card_row, parent, false);

            return new StickerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StickerViewHolder stickerViewHolder=(StickerViewHolder)holder;
            try{
                String finalCategoryName=stickers.get(position).categoryName;
                String stickerName=stickers.get(position).fileName;

                finalCategoryName=finalCategoryName.trim();
                String category=finalCategoryName;
                category=category.replaceAll(" ", "%20");

                // The tag holds the row position as a string.
                stickerViewHolder.iconView.setTag(position + "");

                if (FinalImageFragment.currentCategory.equals("Sticker")) {
                    if (ImageStorageUtils.stickerExistsInStorage(finalCategoryName, stickerName)) {
                        String data = readStickerFile(Environment.getExternalStorageDirectory().toString() + ImageStorageUtils.stickersDir + finalCategoryName + "/256/" + stickerName);
                        // The .txt file holds Base64 text.
                        byte[] decodedByte = Base64.decode(data, Base64.DEFAULT);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // decodeByteArray returns null when the bytes are not an image, and
                        // setImageBitmap(null) then clears the cell.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length, opts);
                        stickerViewHolder.iconView.setImageBitmap(bitmap);
                    } else {
                        Picasso.with(context)
                                .load(remoteConfig.getBaseUrl() + "Stickers/" + category + "/pr/" + stickerName.replace(".txt", ".png"))
                                .into(stickerViewHolder.iconView,null);
                        Log.e("SticksPrs","Stic" + remoteConfig.getBaseUrl() + "Stickers/" + category + "/pr/" + stickerName.replace(".txt", ".png"));
                    }
                }else {

                    // ABC stickers are checked and read under the "abc/" subfolder of the sticker
                    // directory.
                    if (ImageStorageUtils.stickerExistsInStorage("abc/" + finalCategoryName, stickerName)) {
                        String data = readStickerFile(Environment.getExternalStorageDirectory().toString() + ImageStorageUtils.stickersDir + "abc/" + finalCategoryName + "/256/" + stickerName);
                        byte[] decodedByte = Base64.decode(data, Base64.DEFAULT);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length, opts);
                        stickerViewHolder.iconView.setImageBitmap(bitmap);

                    } else {
                        Picasso.with(context)
                                .load(remoteConfig.getBaseUrl() + "ABC/" + category + "/pr/" + stickerName.replace(".txt", ".png"))
                                .into(stickerViewHolder.iconView,null);
                    }

                }
            }catch (Exception e){
                // A failure on one row is only logged, so the other rows still bind.
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // One cell per item in the list.
            return stickers.size();
        }

        @SuppressLint("NewApi")
        public String readStickerFile(String filePath){
          String data = null;
          File file = new File(filePath);
          try {

              FileInputStream fis = new FileInputStream (file);
              int size = fis.available ();
              byte[] buffer = new byte[size];
              fis.read (buffer);
              fis.close ();
              data = new String(buffer, StandardCharsets.UTF_8);

          }catch (IOException ioe){
              ioe.printStackTrace();
          }
            String contentKey=remoteConfig.getContentKey().trim();
            // replaceAll treats the trimmed key as a regular expression, not as literal text.
            data = data.replaceAll (contentKey, "");
            return data;
        }

        /**
         * Holds the one ImageView that each grid cell shows.
         */
        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;

            public StickerViewHolder(View itemView) {
                super(itemView);

                iconView = (ImageView) itemView.findViewById(R.id.imgStickerIcon);
            }
        }
    }

    /**
     * Returns the checker that the last onPreExecute created, or null before any download starts.
     */
    public static NetworkChecker getNetworkChecker() {
        return networkChecker;
    }


    /**
     * Each static setter stores its argument in the shared static field and returns that same
     * value, so it can be used inside an assignment.
     */
    public static byte[] setBuffer(byte[] buffer) {
        SquareStickersDownloadFragment.buffer = buffer;
        return buffer;
    }
    public static URL setFileUrl(URL fileUrl) {
        SquareStickersDownloadFragment.fileUrl = fileUrl;
        return fileUrl;
    }

    public static URLConnection setConnection(URLConnection connection) {
        SquareStickersDownloadFragment.connection = connection;
        return connection;
    }
    public static int setContentLength(int contentLength) {
        SquareStickersDownloadFragment.contentLength = contentLength;
        return contentLength;
    }
    /**
     * Returns the length from the most recent connection, or -1 if the server gave none.
     */
    public static int getContentLength() {
        return contentLength;
    }
    public static InputStream setInputStream(InputStream inputStream) {
        SquareStickersDownloadFragment.inputStream = inputStream;
        return inputStream;
    }
    public static OutputStream setOutputStream(OutputStream outputStream) {
        SquareStickersDownloadFragment.outputStream = outputStream;
        return outputStream;
    }

}
