/*
 * Builds the photo effect screen. On creation it loads the chosen category's theme items into a
 * horizontal strip. It then picks a portrait layout (height 1.4 times the width) or a square
 * layout, depending on which definition files exist in the theme folder on external storage, and
 * parses that JSON into the static themes list. Each load decodes Base64 background and frame
 * images scaled to the view, shows the preview bitmap and posts a TaskStarter one second later;
 * ThemeLoadTask runs then step pageIndex through the first theme's masks. Most views, the parsed
 * themes and the counters are static, so helper classes share them and each load replaces what the
 * last one set.
 */
package app.download.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.draronor.babyboykidsphotosuit.vq1.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import app.ads.AdManager;
import app.util.ActivityLauncher;
import app.database.DatabaseAdapter;
import app.model.MaskDefinition;
import app.model.ThemeDefinition;
import app.model.ThemeItem;
import app.network.NetworkUtils;
import app.touch.DragTouchListener;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The static fields outlive any one fragment instance, so the latest onCreateView or load
 * overwrites what an earlier fragment stored there. The nested ThemeAdapter and ThemeLoadTask
 * reach this instance through MainFragment.this.
 */
public class MainFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * The static views point at the views of the most recent fragment, and helper classes read
     * them through the class.
     */
    public static RelativeLayout effectLayout;
    public static GPUImageView gpuImageView;
    public static RelativeLayout gpuLayout;
    public static ImageView frameImage, frameMainImage, bgImage;
    public ImageView mainImage, buttonImage;
    /**
     * Evaluated once, when the class is loaded. Every theme and definition path built from it
     * starts at the external storage root.
     */
    public static String storagePath = Environment.getExternalStorageDirectory().toString();
    public static boolean squareMode = true;
    /**
     * Theme items of the saved category, loaded in onCreateView. The theme strip adapter holds
     * this same list object.
     */
    public static ArrayList<ThemeItem> categories;
    /**
     * Themes parsed from the current layout's definition file. Each parse replaces it with a new
     * list.
     */
    public static ArrayList<ThemeDefinition> themes;
    /**
     * clickCount starts at 1 and rises on every onClick. downloadPanelState is set to 0 when the
     * panel is closed.
     */
    public static int clickCount = 1, downloadPanelState;
    public static Activity hostActivity;
    public static GPUImageFilterGroup filterGroup;
    public static GPUImageGaussianBlurFilter blurFilter;
    public static GPUImagePixelationFilter pixelationFilter;
    public static GPUImageSepiaFilter sepiaFilter;
    public DatabaseAdapter themeDatabase;
    public static AppPreferences themeConfig;
    public static GPUImagePosterizeFilter posterizeFilter;
    public static RecyclerView themeRecycler;
    public ThemeAdapter themeAdapter;
    public LinearLayoutManager layoutManager;
    public ImageView closeButton, editButton, squareButton, resetButton;
    public Display display;
    /**
     * 0 while the effect view is shown, 1 while the photo can be moved. In this class it is
     * changed only by the reset case in onClick.
     */
    public int editMode = 0;
    /**
     * Index of the mask that the current ThemeLoadTask chain has reached. It is static and goes
     * back to 0 when a chain ends.
     */
    public static int pageIndex;
    public RelativeLayout progressLayout, adContainer;
    public static RelativeLayout editLayout, finalLayout;
    /**
     * Holds the dialog from the latest showProgressDialog call.
     */
    public static ProgressDialog progressDialog;
    /**
     * Pixel size of every layer, set before each load. The width comes from the display; the
     * height equals it in square mode or is 1.4 times it in portrait mode.
     */
    public static int viewWidth, viewHeight;
    public ProgressBar progressBar;
    public TextView appNameText;
    public static GPUImageSketchFilter sketchFilter;
    /**
     * A field, not a local, so after a parse it still holds the last THEMES entry that was read.
     */
    public JSONObject currentThemeJson;


    /**
     * Posts a DismissRunnable to run one second later on the calling thread's Looper. The
     * no-argument Handler constructor throws on a thread without a Looper, and that exception is
     * only printed. ThemeLoadTask calls this from onPostExecute, which runs on the main thread.
     */
    public static void refreshAfterDelay() {
        try {
            new Handler().postDelayed(
                    new DismissRunnable(),
                    1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static entry for callers that hold a fragment reference. It passes the three flags unchanged
     * to showAdView.
     */
    public static void showAdViewOf(MainFragment fragment, boolean facebookBanner, boolean banner, boolean startAppBanner) {
        fragment.showAdView(facebookBanner, banner, startAppBanner);
    }


    /**
     * Returns whichever GPUImageView the latest portrait or square load inflated. It is null until
     * a load reaches that step.
     */
    public static GPUImageView getGpuImageView() {
        return gpuImageView;
    }

    // Multiplies the bitmap's alpha by the low byte of the given value.
    public static Bitmap applyAlphaFilter(Bitmap bitmap, int alpha) {
        Bitmap copy;
        // A mutable input is changed in place and returned, so the caller's own bitmap loses
        // alpha. An immutable input is copied to a new mutable ARGB_8888 bitmap and left
        // untouched.
        if (bitmap.isMutable()) {
            copy = bitmap;
        } else {
            copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // DST_IN keeps the existing pixels scaled by the alpha of the drawn colour. Only the low
        // byte of alpha counts. For alpha = 128 the colour is 0x80000000, so every pixel's alpha
        // is multiplied by 128/255, about one half. alpha = 0x1FF acts like 0xFF and leaves the
        // bitmap unchanged. alpha = 256 acts like 0 and makes it fully transparent.
        new Canvas(copy).drawColor((alpha & 0xff) << 24, PorterDuff.Mode.DST_IN);
        return copy;
    }


    /**
     * Returns the list from the last parsePortraitThemes or parseSquareThemes call. ThemeLoadTask
     * reads entry 0 of it when each run finishes.
     */
    public static ArrayList<ThemeDefinition> getThemes() {
        return themes;
    }

    public static String getStoragePath() {
        return storagePath;
    }

    /**
     * Returns the activity stored by the latest onCreateView. Because the field is static, it
     * outlives this fragment instance.
     */
    public static Activity getHostActivity() {
        return hostActivity;
    }


    /**
     * Creates and shows a new dialog on each call; it cannot be cancelled by back or by an outside
     * touch. It is kept in the static field so other code can reach it. It needs hostActivity,
     * which onCreateView sets before calling this.
     */
    public static void showProgressDialog() {
        progressDialog = new ProgressDialog(hostActivity);
        progressDialog.setMessage("Please Wait ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }


    /**
     * Reads a whole file as UTF-8 text and strips every match of the stored marker before the
     * caller Base64-decodes it. Both loaders use it for the background and frame files.
     */
    @SuppressLint("NewApi")
    public static String readFileText(String path) {
        String text;
        try {
            FileInputStream fis = new FileInputStream(path);
            // The buffer is sized by available() and filled by one read call. On any exception the
            // text is set to null.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            text = new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            text = null;
        }
        // The stored marker text is stripped from the file content before decoding.
        String marker = themeConfig.preferences.getString(themeConfig.contentKey, "").trim();
        ActivityLauncher.newBuilder("\n").append(marker + "\r\n");
        // replaceAll treats the marker as a regular expression, so characters such as dots or
        // brackets in the stored value act as pattern syntax, not literal text.
        return text.replaceAll(marker, "");
    }


    @Override
    public void onDestroy() {
        // Removes the banner views from the container when the fragment is destroyed. Any
        // exception here is ignored.
        super.onDestroy();
        try {
            adContainer.removeAllViews();
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Order matters below. themeConfig and hostActivity must be set before the category query
        // and the progress dialog. initButtons and initViews must run before the layout choice,
        // which reads display and squareButton.
        View rootView = inflater.inflate(R.layout.photomagic_fragment_main, container, false);
        themeDatabase = new DatabaseAdapter(getActivity());
        // categories is static and is recreated here, then filled from the database for the
        // category saved in preferences.
        categories = new ArrayList();
        themeConfig = new AppPreferences(getActivity());
        hostActivity = getActivity();
        categories.addAll(themeDatabase.getColorSplashByCategory(themeConfig.getCategory()));
        try {

            initButtons(rootView);
            initViews(rootView);
            // The adapter is created after initViews because binding reads selectedMasks, which
            // initViews creates.
            setupThemeList();
            // This dialog is not dismissed in this method. The load path that follows ends in
            // refreshAfterDelay.
            showProgressDialog();

            // Both definition files sit in the theme folder: storage root, the two
            // ImageStorageUtils path parts, then category and theme name without ".zip". For
            // category "Flowers.zip" and theme "Rose.zip" this ends in Flowers/Rose/pdef.json.
            // replaceAll reads ".zip" as a regular expression, where the dot matches any one
            // character.
            File pdef = new File((storagePath + ImageStorageUtils.emptyPath
                    + ImageStorageUtils.colorSplashDir
                    + themeConfig.getCategory().replaceAll(".zip","") + "/"
                    + themeConfig.getThemeName().replaceAll(".zip", "") + "/pdef.json"));
            File sdef = new File((storagePath + ImageStorageUtils.emptyPath
                    + ImageStorageUtils.colorSplashDir
                    + themeConfig.getCategory().replaceAll(".zip","") + "/"
                    + themeConfig.getThemeName().replaceAll(".zip", "") + "/sdef.json"));
            // With both files, the portrait layout loads first and the square button stays visible
            // for switching. With only pdef.json the switch is hidden.
            if (pdef.exists() && sdef.exists()) {
                viewWidth = display.getWidth();
                // The portrait height is 140 percent of the width in integer math, multiplying
                // before dividing. A 1080-pixel width gives 1080 * 140 / 100 = 1512.
                viewHeight = viewWidth * 140 / 100;

                loadPortraitMask();
            } else if (pdef.exists()) {
                squareButton.setVisibility(View.GONE);
                viewWidth = display.getWidth();
                viewHeight = viewWidth * 140 / 100;

                loadPortraitMask();
            } else {
                squareButton.setVisibility(View.GONE);
                viewWidth = display.getWidth();
                // Square mode uses the width for both sides, for example 1080 by 1080.
                viewHeight = viewWidth;

                loadSquareMask();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The ad container is looked up after the layout load and outside the try, so it is set
        // even when loading throws. onDestroy and showAdView use it.
        adContainer = (RelativeLayout) rootView.findViewById(R.id.adView);

        // Without a network the container is hidden and no banner is requested. With one, only the
        // first flag is true, so the first banner kind is used.
        if (NetworkUtils.isNetworkAvailable())
            showAdView(true, false, false);
        else  adContainer.setVisibility(View.GONE);
        return rootView;
    }


    /**
     * Binds the static display views and the edit button, enables drawing caches on the effect and
     * final layouts, and creates selectedMasks. An exception partway leaves the later fields unset
     * and is only printed.
     */
    public final void initViews(View view) {
        themeRecycler = (RecyclerView) view.findViewById(R.id.Theme_recycler_view);
        try {

            // display is the default display of the host window. Its width sets viewWidth for
            // every layout load and mode switch.
            display = getActivity().getWindowManager().getDefaultDisplay();
            editButton = (ImageView) view.findViewById(R.id.imgEdit);
            mainImage = (ImageView) view.findViewById(R.id.imgMain);
            frameImage = (ImageView) view.findViewById(R.id.imgframe);
            frameMainImage = (ImageView) view.findViewById(R.id.imgframeMain);
            editButton.setOnClickListener(this);
            effectLayout = (RelativeLayout) view.findViewById(R.id.RL_MagicEffect);
            // The drawing cache lets other code read the rendered layout as a bitmap. It is built
            // once here from the layout's current state.
            effectLayout.setDrawingCacheEnabled(true);
            effectLayout.buildDrawingCache();
            gpuLayout = (RelativeLayout) view.findViewById(R.id.RL_GPU);
            finalLayout = (RelativeLayout) view.findViewById(R.id.FL_ImageFinal);
            finalLayout.setDrawingCacheEnabled(true);
            finalLayout.buildDrawingCache();
            editLayout = (RelativeLayout) view.findViewById(R.id.RL_EditView);
            // selectedMasks holds adapter positions whose progress overlay should show.
            // onBindViewHolder checks it, so it must exist before the adapter binds.
            selectedMasks = new ArrayList();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ArrayList<Integer> selectedMasks;

    /**
     * Binds the header, toolbar and progress panel views, and registers this fragment as click
     * listener for the image, square, reset, close and panel views. onClick dispatches on their
     * ids.
     */
    public final void initButtons(View view) {
        buttonImage = (ImageView) view.findViewById(R.id.imgButtonImage);
        bgImage = (ImageView) view.findViewById(R.id.imgBgMain);
        buttonImage.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.txtHeaderName)).setText("Magic Effects");
        squareButton = (ImageView) view.findViewById(R.id.imgSquare);
        resetButton = (ImageView) view.findViewById(R.id.imgReset);
        // The reset button starts with the edit icon. onClick swaps it to ic_true while editing
        // and back to ic_edit afterwards.
        resetButton.setImageDrawable(requireContext().getDrawable(R.drawable.ic_edit));
        resetButton.setVisibility(View.VISIBLE);
        resetButton.setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.LL_Done)).setVisibility(View.VISIBLE);
        buttonImage.setOnClickListener(this);
        squareButton.setOnClickListener(this);
        progressLayout = (RelativeLayout) view.findViewById(R.id.progress_dialog);
        LinearLayout mainAddArea = (LinearLayout) view.findViewById(R.id.LL_MainAddArea);
        closeButton = (ImageView) view.findViewById(R.id.imgClose);
        ImageView iconImage = (ImageView) view.findViewById(R.id.fl_adplaceholder1);
        ImageView nativeAdImage = (ImageView) view.findViewById(R.id.imageview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar2);
        TextView descText = (TextView) view.findViewById(R.id.txtMessage);
        TextView adDesc = (TextView) view.findViewById(R.id.txtClose);
        appNameText = (TextView) view.findViewById(R.id.AppName);
        TextView adName = (TextView) view.findViewById(R.id.AddAppName);
        closeButton.setOnClickListener(this);
        // The panel's id matches no case in onClick, so a click on the panel itself only raises
        // clickCount.
        progressLayout.setOnClickListener(this);

    }

    /**
     * Adapter for the horizontal theme strip. Each row is a ThemeItem, shown with a local or
     * remote preview image, and the adapter can queue a theme zip download and listen for its
     * completion.
     */
    public class ThemeAdapter extends RecyclerView.Adapter<MainFragment.ThemeAdapter.ThemeViewHolder> {
        public MainFragment fragment = MainFragment.this;
        public Activity activity;
        public Context context;
        public Display display;
        public boolean downloading = false;
        /**
         * Id returned by DownloadManager.enqueue for the latest download. It is kept on the
         * adapter, which is passed to the completion receiver.
         */
        public long downloadId;
        public DownloadManager downloadManager;
        public String fileName;
        public int itemWidth;
        public DownloadManager.Request downloadRequest;
        /**
         * The same list object that setupThemeList passes in, the static categories list, so
         * changes to categories show here once the adapter is notified.
         */
        public ArrayList<ThemeItem> themeItems;


        /**
         * One receiver instance per adapter, built with a reference to the adapter. startDownload
         * registers it on the activity for download-complete broadcasts.
         */
        public BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

        /**
         * Holds one theme card. Its icon sizes come from the enclosing adapter's itemWidth.
         */
        public class ThemeViewHolder extends RecyclerView.ViewHolder {
            public ImageView previewImage,downloadIcon,lockIcon;
            public FrameLayout progressLayout,cardView;

            public ThemeViewHolder(View itemView) {
                super(itemView);
                previewImage = (ImageView) this.itemView.findViewById(R.id.ThemePreviewImage);
                downloadIcon = (ImageView) this.itemView.findViewById(R.id.download_icon);
                progressLayout = (FrameLayout) this.itemView.findViewById(R.id.LL_Progress);
                lockIcon = (ImageView) this.itemView.findViewById(R.id.lock);
                cardView = (FrameLayout) this.itemView.findViewById(R.id.card_view);
                // Icons scale with screen width. At 1080 pixels the download icon is 1080 * 3 /
                // 100 = 32 pixels square (32.4 truncated) with 10-pixel top and side margins, and
                // the lock icon is 43 pixels.
                FrameLayout.LayoutParams downloadParams = new FrameLayout.LayoutParams(itemWidth * 3 /100, itemWidth * 3 /100);
                downloadParams.setMargins(itemWidth * 1 /100,  itemWidth * 1 /100, itemWidth * 1 /100,0);
                downloadIcon.setLayoutParams(downloadParams);

                FrameLayout.LayoutParams lockParams = new FrameLayout.LayoutParams(itemWidth * 4 /100, itemWidth * 4 /100);
                lockParams.setMargins(itemWidth * 1 /100,  itemWidth * 1 /100, itemWidth * 1 /100,0);
                lockIcon.setLayoutParams(lockParams);
            }
        }

        /**
         * The context is cast to Activity, so only an activity context works here. itemWidth is
         * the full display width in pixels.
         */
        public ThemeAdapter(Context context, ArrayList<ThemeItem> arrayList) {
            this.context = context;
            this.themeItems = arrayList;
            this.activity = (Activity) context;
            this.display = this.activity.getWindowManager().getDefaultDisplay();
            this.display.getHeight();
            itemWidth = display.getWidth();
        }

        @Override
        public MainFragment.ThemeAdapter.ThemeViewHolder onCreateViewHolder(
                ViewGroup parent,
                int viewType) {
            View adapterView = ActivityLauncher.inflate(
                    parent,
                    R.layout.pip_buttom_sub_adapter_layout1,
                    parent,
                    false);
            // The adapter's context is replaced by the parent's, and Picasso later uses it to load
            // remote previews.
            this.context = parent.getContext();

            return new MainFragment.ThemeAdapter.ThemeViewHolder(adapterView);
        }

        /**
         * Returning the position makes every row its own view type, so RecyclerView does not reuse
         * one position's holder for another. Each new position inflates a fresh row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * The id is the position, so it changes if items are inserted before it.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(
                ThemeAdapter.ThemeViewHolder viewHolder,
                int position) {

            try {
                // The lock icon is hidden on every bind and the download icon shown. A local
                // preview hides the download icon again below.
                viewHolder.lockIcon.setVisibility(View.GONE);
                viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                // Items whose lock flag is the literal text "null", in any case, are not bound at
                // all. Their card visibility is left as the layout or a previous bind set it.
                if (!this.themeItems.get(position).lockFlag.equalsIgnoreCase("null")) {
                    viewHolder.cardView.setVisibility(View.VISIBLE);
                    // previewPath is relative to the storage root and uses the category with
                    // spaces encoded as %20, the same folder naming as the local file built below.
                    String previewPath = ImageStorageUtils.emptyPath
                            + ImageStorageUtils.colorSplashDir
                            + MainFragment.themeConfig.getCategory().replace(" ", "%20") + "/"
                            + this.themeItems.get(position).fileName.replaceAll(".zip", "");
                    try{
                        // A preview counts as local when the theme folder holds a webp named after
                        // the zip. For "Rose.zip" that is "Rose.webp" inside folder "Rose".
                        if (ImageStorageUtils.fileExistsInStorage(
                                previewPath,
                                this.themeItems.get(position).fileName.replaceAll(".zip", ".webp")))
                        {
                            viewHolder.downloadIcon.setVisibility(View.GONE);
                            // The local preview path is the storage root, the same category and
                            // theme folders as previewPath, then the .webp file. setImageURI
                            // decodes it straight into the view.
                            File previewFile = new File((Environment.getExternalStorageDirectory().toString() + ImageStorageUtils.emptyPath
                                    + ImageStorageUtils.colorSplashDir
                                    + MainFragment.themeConfig.getCategory().replace(" ", "%20")
                                    + "/"
                                    + this.themeItems.get(position).fileName.replaceAll(".zip", "")
                                    + "/"
                                    + this.themeItems.get(position).fileName.replaceAll(".zip", ".webp")));
                            viewHolder.previewImage.setImageURI(Uri.fromFile(previewFile));
                        } else {
                            // Logs the same remote preview URL that the Picasso call below loads.
                            Log.e(
                                    "PhotoMagics",
                                    MainFragment.themeConfig.getBaseUrl()
                                            + ImageStorageUtils.previewsDir + "Primed/"
                                            + this.themeItems.get(position).fileName.replaceAll(".zip", ".jpg").replaceAll(" ", "%20"));

                            // Remote previews come from the base URL's previews folder under
                            // Primed, with the zip name turned into .jpg and spaces encoded.
                            // "Summer Fun.zip" loads Primed/Summer%20Fun.jpg. Picasso loads
                            // asynchronously, and with a null callback no result is reported here.
                            Picasso.with(this.context).load(
                                    MainFragment.themeConfig.getBaseUrl()
                                            + ImageStorageUtils.previewsDir + "Primed/"
                                            + this.themeItems.get(position).fileName.replaceAll(".zip", ".jpg").replaceAll(" ", "%20")).into(
                                    viewHolder.previewImage, null
                            );

                        }
                        // The overlay is set in both directions on every bind, so a rebind after
                        // selectedMasks changes updates it. Positions are compared as boxed
                        // Integers.
                        if (selectedMasks.contains(position)) {
                            viewHolder.progressLayout.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.progressLayout.setVisibility(View.GONE);
                        }
                        // The preview's tag carries the position as a string, for code that reads
                        // it back from the view.
                        viewHolder.previewImage.setTag("" + position);
                        // A new listener is built on each bind, holding this adapter, the position
                        // and the holder.
                        viewHolder.previewImage.setOnClickListener(new ItemClickListener(this, position, viewHolder));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return this.themeItems.size();
        }



        /**
         * Queues the theme zip at the given position for download into a temp folder, then
         * registers the completion receiver. The position must be a valid index into themeItems.
         */
        public final void startDownload(int position) {
            // The temp folder under the external storage root is created if it is missing.
            File folder = new File(
                    ActivityLauncher.joinPath(
                            new StringBuilder().append(Environment.getExternalStorageDirectory())
                                    .append(ImageStorageUtils.emptyPath),
                            ImageStorageUtils.colorSplashDir, "temp/"));
            if (!folder.exists()) {
                folder.mkdirs();
            }
            this.downloadManager = (DownloadManager) this.activity.getSystemService(Context.DOWNLOAD_SERVICE);

            themeItems.get(position).fileName.trim().replaceAll(" ", "%20");
            fileName = themeItems.get(position).fileName;
            // The saved file name is only trimmed, while the URL below uses the trimmed name with
            // spaces encoded as %20.
            fileName = fileName.trim();
            themeItems.get(position).lockFlag.replace(" ", "");
            // For a name " Rose Garden.zip", the URL ends in photoFramesDir, then
            // Primed/Rose%20Garden.zip, and the file is saved as "Rose Garden.zip".
            Uri uri = Uri.parse(
                    MainFragment.themeConfig.getBaseUrl()
                            + ImageStorageUtils.photoFramesDir
                            + "Primed/"
                            + fileName.replaceAll(" ", "%20"));

            Log.e("Down uri", "Doenload Uri" + uri);

            this.downloadRequest = new DownloadManager.Request(uri);

            // Mobile data and Wi-Fi are both allowed, except while roaming.
            downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI).setAllowedOverRoaming(false).setTitle("Themes Downloading").setDescription("Themes Downloading, Please Wait ...").setDestinationInExternalPublicDir(ActivityLauncher.joinPath(
                    new StringBuilder().append(ImageStorageUtils.emptyPath),
                    ImageStorageUtils.colorSplashDir, "temp/"),
                    fileName);
            // The notification stays after the download finishes.
            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // enqueue returns at once and the system service carries on with the download. The
            // returned id is kept in downloadId.
            this.downloadId = this.downloadManager.enqueue(downloadRequest);
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // The receiver is registered on the activity each time a download is queued.
            this.activity.registerReceiver(this.downloadReceiver,
                    intentFilter);

            DownloadEvents.onEnqueued();

        }
    }

    /**
     * One step of the mask chain. Each run posts a MaskViewBuilder to the UI thread, then either
     * starts the next run or ends the chain.
     */
    public class ThemeLoadTask extends AsyncTask {
        public MainFragment mainFragment = MainFragment.this;
        public MaskDefinition maskConfig;
        /**
         * Theme folder relative to the colour splash directory. It is set in doInBackground before
         * the builder, which is given this task, is posted.
         */
        public String basePath;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        public Object doInBackground(Object... objArr) {
            // For category "Flowers.zip " and theme "Rose.zip", basePath is "Flowers/Rose". Both
            // names are trimmed before ".zip" is removed.
            this.basePath = themeConfig.getCategory().trim().replaceAll(".zip", "") + "/" + themeConfig.getThemeName().trim().replaceAll(".zip", "");
            // runOnUiThread from this background thread queues the builder on the main thread.
            // doInBackground returns at once, without waiting for it.
            hostActivity.runOnUiThread(new MaskViewBuilder(this));
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            // Each mask of the first theme is applied in turn by a new task.
            if (getThemes().get(0).masks.size()
                    > pageIndex + 1) {
                // With three masks the chain runs with pageIndex 0, 1 and 2; at 2 the test 3 > 3
                // fails and the chain ends. With zero masks or one mask, only one run happens.
                pageIndex++;
                new ThemeLoadTask().execute(new Void[0]);
                return;
            }
            // pageIndex is static and is reset here, so the next chain after a reload or mode
            // switch starts at the first mask.
            pageIndex = 0;
            // The effect layout takes the current view size only at the end of the chain.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
            effectLayout.setLayoutParams(layoutParams);
            gpuImageView.setVisibility(View.GONE);

            // Ends the chain by scheduling the delayed DismissRunnable.
            refreshAfterDelay();
        }
    }

    /**
     * Loads the portrait layout. It clears both effect containers, parses pdef.json into themes,
     * inflates the portrait GPU mask view into gpuLayout, sizes the edit and final layouts, draws
     * the first theme's background and frame, then calls showPreview. viewWidth and viewHeight
     * must be set before the call.
     */
    public void loadPortraitMask() throws IOException {
        try {
            // Both containers are emptied first so views from a previous load, in either mode, are
            // not kept. A failure here is printed and loading continues.
            effectLayout.removeAllViews();
            gpuLayout.removeAllViews();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        try {
            // Parsing happens before any view is built, so themes.get(0) below reads this layout's
            // definition. If parsing finds nothing, get(0) throws and each image step's catch
            // skips that step.
            parsePortraitThemes();
            // Inflated without a parent and added to gpuLayout below. Its RL_GPU child gets the
            // view size and a built drawing cache.
            View inflate = hostActivity.getLayoutInflater().inflate(R.layout.clg_layout_mask_portratit, null, false);
            gpuImageView = (GPUImageView) inflate.findViewById(R.id.GPUImageViewCroppedImage);
            RelativeLayout maskLayout = (RelativeLayout) inflate.findViewById(R.id.RL_GPU);
            maskLayout.setLayoutParams(new RelativeLayout.LayoutParams(viewWidth, viewHeight));
            maskLayout.setDrawingCacheEnabled(true);
            maskLayout.buildDrawingCache();
            gpuLayout.addView(inflate);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
            // The edit layout stays hidden, at the same size as the other layers, until the reset
            // button enters edit mode.
            editLayout.setLayoutParams(layoutParams);
            editLayout.setVisibility(View.GONE);
            String base64Text;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bgBitmap;
            byte[] bgBytes;
            byte[] frameBytes;
            Bitmap bitmap;
            File file;
            // Relative theme folder, such as "Flowers/Rose" for category "Flowers.zip" and theme
            // "Rose.zip", used for both image files below.
            String assetsStoragePath = themeConfig.getCategory().trim().replaceAll(".zip", "")
                    + "/" + themeConfig.getThemeName().trim().replaceAll(".zip", "");
            RelativeLayout.LayoutParams finalParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
            finalLayout.setLayoutParams(finalParams);
            try {
                // The background is the file named by the first theme's BG entry. A missing file
                // hides bgImage rather than leaving an old image visible.
                file = new File(storagePath + ImageStorageUtils.emptyPath
                        + ImageStorageUtils.colorSplashDir
                        + assetsStoragePath + "/" + themes.get(0).bgFile);
                if (file.exists()) {

                    layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
                    base64Text = readFileText(
                            storagePath
                                    + ImageStorageUtils.emptyPath
                                    + ImageStorageUtils.colorSplashDir
                                    + assetsStoragePath
                                    + "/" + themes.get(0).bgFile);
                    // Text that is not valid Base64 throws IllegalArgumentException, which the
                    // catch below absorbs, leaving bgImage as it was.
                    bgBytes = Base64.decode(base64Text, Base64.DEFAULT);
                    bgBitmap =
                            BitmapFactory.decodeByteArray(bgBytes, 0, bgBytes.length, options);
                    // The image is scaled to the exact view size and stretched when the aspect
                    // ratios differ; see scaleBitmap.
                    bgBitmap = scaleBitmap(bgBitmap, viewWidth, viewHeight);
                    bgImage.setVisibility(View.VISIBLE);
                    bgImage.setLayoutParams(layoutParams);
                    bgImage.setImageBitmap(bgBitmap);
                } else {
                    bgImage.setVisibility(View.GONE);
                }

            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                // The frame is the first theme's Frame entry. One bitmap is set on both frame
                // views, each with its own layout params.
                file = new File((storagePath + ImageStorageUtils.emptyPath
                        + ImageStorageUtils.colorSplashDir
                        + assetsStoragePath + "/" + themes.get(0).frameFile));
                if (file.exists()) {
                    layoutParams = new RelativeLayout.LayoutParams(viewWidth,
                            viewHeight);
                    base64Text = readFileText(
                            storagePath
                                    + ImageStorageUtils.emptyPath
                                    + ImageStorageUtils.colorSplashDir
                                    + assetsStoragePath
                                    + "/" + themes.get(0).frameFile);
                    frameBytes = Base64.decode(base64Text, Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(frameBytes, 0, frameBytes.length, options);
                    bitmap = scaleBitmap(bitmap, viewWidth, viewHeight);

                    frameImage.setVisibility(View.VISIBLE);
                    frameMainImage.setVisibility(View.VISIBLE);
                    frameImage.setLayoutParams(layoutParams);
                    frameImage.setImageBitmap(bitmap);

                    RelativeLayout.LayoutParams frameMainParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
                    frameMainImage.setLayoutParams(frameMainParams);
                    frameMainImage.setImageBitmap(bitmap);
                } else {
                    // Without a frame file, both frame views are hidden.
                    frameMainImage.setVisibility(View.GONE);
                    frameImage.setVisibility(View.GONE);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                // Reached even if the background or frame step failed, since each step has its own
                // catch.
                showPreview(themeConfig.getCategory());
            } catch (IOException e4) {
                e4.printStackTrace();
            }
        } catch (Exception e5) {
            e5.printStackTrace();
            return;
        }

    }


    /**
     * Square counterpart of loadPortraitMask. It takes the same steps, but parses sdef.json and
     * inflates the square mask layout.
     */
    public void loadSquareMask() throws IOException {
        try {
            effectLayout.removeAllViews();
            gpuLayout.removeAllViews();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        try {
            // Fills themes from sdef.json, replacing any portrait definition parsed earlier.
            parseSquareThemes();
            View inflate = hostActivity.getLayoutInflater().inflate(R.layout.clg_layout_mask_square, null, false);
            gpuImageView = (GPUImageView) inflate.findViewById(R.id.GPUImageViewCroppedImage);
            RelativeLayout maskLayout = (RelativeLayout) inflate.findViewById(R.id.RL_GPU);
            maskLayout.setLayoutParams(new RelativeLayout.LayoutParams(viewWidth, viewHeight));
            maskLayout.setDrawingCacheEnabled(true);
            maskLayout.buildDrawingCache();
            gpuLayout.addView(inflate);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
            editLayout.setLayoutParams(layoutParams);
            editLayout.setVisibility(View.GONE);
            String base64Text;
            Bitmap bitmap;
            byte[] bgBytes;
            byte[] frameBytes;
            BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
            bitmapOption.inPreferredConfig = Bitmap.Config.ARGB_8888;
            File file;
            // Unlike the portrait load, the theme name is neither trimmed nor matched as a pattern
            // here. replace removes the literal text ".zip", so " Rose.zip" becomes " Rose".
            String assetsStoragePath = themeConfig.getCategory().trim().replaceAll(".zip", "") + "/" + themeConfig.getThemeName().replace(".zip", "");
            RelativeLayout.LayoutParams finalParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
            finalLayout.setLayoutParams(finalParams);
            try {

                // Logs the background path that is built below, before the existence check.
                Log.e("FilePr", "FilePr" + storagePath + ImageStorageUtils.emptyPath
                        + ImageStorageUtils.colorSplashDir
                        + assetsStoragePath + "/" + themes.get(0).bgFile);
                file = new File((storagePath + ImageStorageUtils.emptyPath
                        + ImageStorageUtils.colorSplashDir
                        + assetsStoragePath + "/" + themes.get(0).bgFile));
                // As in the portrait load, a missing background hides bgImage.
                if (file.exists()) {
                    layoutParams = new RelativeLayout.LayoutParams(viewWidth,
                            viewHeight);
                    base64Text = readFileText(
                            storagePath
                                    + ImageStorageUtils.emptyPath
                                    + ImageStorageUtils.colorSplashDir
                                    + assetsStoragePath
                                    + "/" + themes.get(0).bgFile);
                    // Text that does not decode as Base64 throws here, and the catch leaves
                    // bgImage unchanged.
                    bgBytes = Base64.decode(base64Text, Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(bgBytes, 0, bgBytes.length, bitmapOption);
                    bitmap = scaleBitmap(bitmap, viewWidth, viewHeight);

                    bgImage.setVisibility(View.VISIBLE);
                    bgImage.setLayoutParams(layoutParams);
                    bgImage.setImageBitmap(bitmap);
                } else {
                    bgImage.setVisibility(View.GONE);
                }

            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                file = new File((storagePath + ImageStorageUtils.emptyPath
                        + ImageStorageUtils.colorSplashDir
                        + assetsStoragePath + "/" + themes.get(0).frameFile));
                if (file.exists()) {

                    layoutParams = new RelativeLayout.LayoutParams(viewWidth,
                            viewHeight);
                    base64Text = readFileText(
                            storagePath
                                    + ImageStorageUtils.emptyPath
                                    + ImageStorageUtils.colorSplashDir
                                    + assetsStoragePath
                                    + "/" + themes.get(0).frameFile);
                    frameBytes = Base64.decode(base64Text, Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(frameBytes, 0, frameBytes.length, bitmapOption);
                    bitmap = scaleBitmap(bitmap, viewWidth, viewHeight);

                    frameImage.setVisibility(View.VISIBLE);
                    frameMainImage.setVisibility(View.VISIBLE);
                    frameImage.setLayoutParams(layoutParams);
                    frameImage.setImageBitmap(bitmap);

                    RelativeLayout.LayoutParams frameMainParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
                    frameMainImage.setLayoutParams(frameMainParams);
                    frameMainImage.setImageBitmap(bitmap);
                } else {
                    frameMainImage.setVisibility(View.GONE);
                    frameImage.setVisibility(View.GONE);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                // showPreview runs whether or not the image steps succeeded.
                showPreview(themeConfig.getCategory());
            } catch (IOException e4) {
                e4.printStackTrace();
            }
        } catch (Exception e5) {
            e5.printStackTrace();
            return;
        }
    }

    /**
     * Dispatches clicks from the views registered in initButtons and initViews. clickCount rises
     * on every click, including ids with no case such as the edit button.
     */
    @Override
    public void onClick(View v) {
        clickCount++;
        switch (v.getId()) {
            // The image button takes the interstitial path of showInterstitialAd.
            case R.id.imgButtonImage:
                showInterstitialAd(true);
                break;
            case R.id.imgClose:
                // Closing the panel resets downloadPanelState to 0.
                downloadPanelState = 0;
                ImageStorageUtils.slideOutView(progressLayout, getActivity());

                break;
            case R.id.imgReset:
                // The first tap enters edit mode. It shows the edit layout with the main photo and
                // frame, hides the effect view and the switch, and swaps the icon to ic_true.
                if (editMode == 0) {
                    editMode = 1;
                    editLayout.setVisibility(View.VISIBLE);
                    effectLayout.setVisibility(View.GONE);
                    squareButton.setVisibility(View.GONE);
                    bgImage.setVisibility(View.GONE);
                    mainImage.setVisibility(View.VISIBLE);
                    frameImage.setVisibility(View.VISIBLE);
                    buttonImage.setVisibility(View.GONE);
                    resetButton.setImageResource(R.drawable.ic_true);
                    // A new DragTouchListener is attached on each entry into edit mode and is
                    // removed on exit.
                    mainImage.setOnTouchListener(new DragTouchListener());
                } else {
                    // The second tap leaves edit mode. The frame is hidden first, then the edit
                    // layout's drawing cache is built, so the capture reflects the frame already
                    // hidden.
                    editMode = 0;
                    frameImage.setVisibility(View.GONE);
                    editLayout.setDrawingCacheEnabled(true);
                    editLayout.buildDrawingCache();
                    // The capture is stored in ImageStorageUtils.placeholderBitmap before
                    // destroyDrawingCache below releases the cache.
                    ImageStorageUtils.placeholderBitmap = Bitmap.createBitmap(editLayout.getDrawingCache());

                    effectLayout.setVisibility(View.VISIBLE);
                    bgImage.setVisibility(View.VISIBLE);
                    squareButton.setVisibility(View.VISIBLE);
                    mainImage.setVisibility(View.GONE);
                    resetButton.setImageResource(R.drawable.ic_edit);
                    mainImage.setOnTouchListener(null);
                    editLayout.destroyDrawingCache();


                    try {
                        // Both effect containers are emptied before leaving, and any exception is
                        // ignored.
                        effectLayout.removeAllViews();
                        gpuLayout.removeAllViews();
                    } catch (Exception e) {
                    }
                    // FragmentReplacer runs 200 ms later on this thread's Looper.
                    new Handler().postDelayed(new FragmentReplacer(this), 200L);

                }
                break;
            case R.id.imgSquare:
                // A new progress dialog is shown before either reload.
                showProgressDialog();
                // When squareMode is false, the button switches to the portrait size and sets it
                // true; when it is true, the button switches to square and sets it false.
                // squareMode is static and not reset in onCreateView.
                if (!squareMode) {
                    squareButton.setImageResource(R.drawable.ic_square);
                    squareMode = true;
                    viewWidth = display.getWidth();
                    // Uses the same 1.4 ratio as onCreateView: a width of 720 gives a height of
                    // 1008.
                    viewHeight = viewWidth * 140 / 100;

                    try {
                        loadPortraitMask();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    squareButton.setImageResource(R.drawable.ic_portrait);
                    squareMode = false;
                    viewWidth = display.getWidth();
                    viewHeight = viewWidth;

                    try {
                        loadSquareMask();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Reads the theme's pdef.json as UTF-8 text, or returns null when the file cannot be opened or
     * read. parsePortraitThemes passes the result straight to the JSON parser.
     */
    @SuppressLint("NewApi")
    public String readPortraitDefinition() {
        String text = null;
        try {
            String assetsStoragePath = themeConfig.getCategory().replaceAll(".zip", "") + "/"
                    + themeConfig.getThemeName().replaceAll(".zip", "") + "/pdef.json";
            FileInputStream fis = new FileInputStream(new File(storagePath + ImageStorageUtils.emptyPath
                    + ImageStorageUtils.colorSplashDir
                    + assetsStoragePath));
            // As in readFileText, the buffer size comes from available() and one read fills it,
            // but no marker is stripped here.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            text = new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Same as readPortraitDefinition, but for sdef.json.
     */
    @SuppressLint("NewApi")
    public String readSquareDefinition() {
        String text = null;
        try {
            String assetsStoragePath = themeConfig.getCategory().replaceAll(".zip", "") + "/"
                    + themeConfig.getThemeName().replaceAll(".zip", "") + "/sdef.json";

            FileInputStream fis = new FileInputStream(new File(storagePath + ImageStorageUtils.emptyPath
                    + ImageStorageUtils.colorSplashDir
                    + assetsStoragePath));
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            text = new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }


    /**
     * Rebuilds the static themes list from pdef.json. The file is a top-level object with a THEMES
     * array; each theme has BG, flag, Frame and a Masks array of mask objects with optional effect
     * blocks.
     */
    public void parsePortraitThemes() {
        // A fresh list is created on every call, so code still holding the previous list keeps the
        // old themes.
        themes = new ArrayList();
        ThemeDefinition theme;
        try {
            if (themes.size() > 0) {
                themes.clear();
            }
            // If the definition is null, is not valid JSON or lacks THEMES, this throws and the
            // outer catch leaves themes empty.
            JSONArray themesArray = new JSONObject(readPortraitDefinition()).getJSONArray("THEMES");
            JSONArray masksArray;
            JSONObject maskJson;
            MaskDefinition mask;
            for (int i = 0; i < themesArray.length(); i++) {
                // Every theme must give BG, flag, Frame and Masks. If one is missing, the catch at
                // the end still adds the partly filled theme, keeping the masks read before the
                // failure.
                currentThemeJson = themesArray.getJSONObject(i);
                // Each theme starts with empty strings for the three names and an empty mask list,
                // and the setters below overwrite them.
                theme = new ThemeDefinition("", "", "", new ArrayList());
                try {
                    theme.setBgFile(currentThemeJson.getString("BG"));
                    theme.setFlag(currentThemeJson.getString("flag"));
                    theme.setFrameFile(currentThemeJson.getString("Frame"));
                    masksArray = currentThemeJson.getJSONArray("Masks");
                    for (int j = 0; j < masksArray.length(); j++) {
                        maskJson = masksArray.getJSONObject(j);
                        // Each effect block is optional. A missing block or key leaves that
                        // setting at the MaskDefinition default, and does not stop the remaining
                        // effects or masks.
                        mask = new MaskDefinition();
                        try {
                            // Blur, Pixelation and Posterize read Status, then Value. A block with
                            // Status but no Value keeps only the status.
                            mask.setBlurStatus(maskJson.getJSONObject("Blur").getString("Status"));
                            mask.setBlurValue(maskJson.getJSONObject("Blur").getString("Value"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setPixelationStatus(maskJson.getJSONObject("Pixelation").getString("Status"));
                            mask.setPixelationValue(maskJson.getJSONObject("Pixelation").getString("Value"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setSepiaStatus(maskJson.getJSONObject("Sepia").getString("Status"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setGrayscaleStatus(maskJson.getJSONObject("Grayscale").getString("Status"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setMonochromeStatus(maskJson.getJSONObject("Monochrome").getString("Status"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setSketchStatus(maskJson.getJSONObject("Sketch").getString("Status"));
                        } catch (Exception e) {
                        }
                        try {
                            // MaskName sits directly on the mask object, not inside a block.
                            mask.setMaskName(maskJson.getString("MaskName"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setPosterizeStatus(maskJson.getJSONObject("Posterize").getString("Status"));
                            mask.setPosterizeValue(maskJson.getJSONObject("Posterize").getString("Value"));
                        } catch (Exception e) {
                        }
                        try {
                            // Curve reads Status and DefaultFile. The blend blocks below each read
                            // Status, Opacity and DefaultFile in that order, so a partial block
                            // keeps the fields read before the first missing key.
                            mask.setCurveStatus(maskJson.getJSONObject("Curve").getString("Status"));
                            mask.setCurveDefaultFile(maskJson.getJSONObject("Curve").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendDifferenceStatus(maskJson.getJSONObject("BlendDifference").getString("Status"));
                            mask.setBlendDifferenceOpacity(maskJson.getJSONObject("BlendDifference").getString("Opacity"));
                            mask.setBlendDifferenceDefaultFile(maskJson.getJSONObject("BlendDifference").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendColorBurnStatus(maskJson.getJSONObject("BlendColorBurn").getString("Status"));
                            mask.setBlendColorBurnOpacity(maskJson.getJSONObject("BlendColorBurn").getString("Opacity"));
                            mask.setBlendColorBurnDefaultFile(maskJson.getJSONObject("BlendColorBurn").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendDodgeStatus(maskJson.getJSONObject("BlendDodge").getString("Status"));
                            mask.setBlendDodgeOpacity(maskJson.getJSONObject("BlendDodge").getString("Opacity"));
                            mask.setBlendDodgeDefaultFile(maskJson.getJSONObject("BlendDodge").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendDarkenStatus(maskJson.getJSONObject("BlendDarken").getString("Status"));
                            mask.setBlendDarkenOpacity(maskJson.getJSONObject("BlendDarken").getString("Opacity"));
                            mask.setBlendDarkenDefaultFile(maskJson.getJSONObject("BlendDarken").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendDisolveStatus(maskJson.getJSONObject("BlendDisolve").getString("Status"));
                            mask.setBlendDisolveOpacity(maskJson.getJSONObject("BlendDisolve").getString("Opacity"));
                            mask.setBlendDisolveDefaultFile(maskJson.getJSONObject("BlendDisolve").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendExclusionStatus(maskJson.getJSONObject("BlendExclusion").getString("Status"));
                            mask.setBlendExclusionOpacity(maskJson.getJSONObject("BlendExclusion").getString("Opacity"));
                            mask.setBlendExclusionDefaultFile(maskJson.getJSONObject("BlendExclusion").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendHardLightStatus(maskJson.getJSONObject("BlendHardLight").getString("Status"));
                            mask.setBlendHardLightOpacity(maskJson.getJSONObject("BlendHardLight").getString("Opacity"));
                            mask.setBlendHardLightDefaultFile(maskJson.getJSONObject("BlendHardLight").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendLightenStatus(maskJson.getJSONObject("BlendLighten").getString("Status"));
                            mask.setBlendLightenOpacity(maskJson.getJSONObject("BlendLighten").getString("Opacity"));
                            mask.setBlendLightenDefaultFile(maskJson.getJSONObject("BlendLighten").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendAddStatus(maskJson.getJSONObject("BlendAdd").getString("Status"));
                            mask.setBlendAddOpacity(maskJson.getJSONObject("BlendAdd").getString("Opacity"));
                            mask.setBlendAddDefaultFile(maskJson.getJSONObject("BlendAdd").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendDivideStatus(maskJson.getJSONObject("BlendDivide").getString("Status"));
                            mask.setBlendDivideOpacity(maskJson.getJSONObject("BlendDivide").getString("Opacity"));
                            mask.setBlendDivideDefaultFile(maskJson.getJSONObject("BlendDivide").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendMultiplyStatus(maskJson.getJSONObject("BlendMultiply").getString("Status"));
                            mask.setBlendMultiplyOpacity(maskJson.getJSONObject("BlendMultiply").getString("Opacity"));
                            mask.setBlendMultiplyDefaultFile(maskJson.getJSONObject("BlendMultiply").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendOverlayStatus(maskJson.getJSONObject("BlendOverlay").getString("Status"));
                            mask.setBlendOverlayOpacity(maskJson.getJSONObject("BlendOverlay").getString("Opacity"));
                            mask.setBlendOverlayDefaultFile(maskJson.getJSONObject("BlendOverlay").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendScreenStatus(maskJson.getJSONObject("BlendScreen").getString("Status"));
                            mask.setBlendScreenOpacity(maskJson.getJSONObject("BlendScreen").getString("Opacity"));
                            mask.setBlendScreenDefaultFile(maskJson.getJSONObject("BlendScreen").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendAlphaStatus(maskJson.getJSONObject("BlendAlpha").getString("Status"));
                            mask.setBlendAlphaOpacity(maskJson.getJSONObject("BlendAlpha").getString("Opacity"));
                            mask.setBlendAlphaDefaultFile(maskJson.getJSONObject("BlendAlpha").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendColorStatus(maskJson.getJSONObject("BlendColor").getString("Status"));
                            mask.setBlendColorOpacity(maskJson.getJSONObject("BlendColor").getString("Opacity"));
                            mask.setBlendColorDefaultFile(maskJson.getJSONObject("BlendColor").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendHueStatus(maskJson.getJSONObject("BlendHue").getString("Status"));
                            mask.setBlendHueOpacity(maskJson.getJSONObject("BlendHue").getString("Opacity"));
                            mask.setBlendHueDefaultFile(maskJson.getJSONObject("BlendHue").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendSaturationStatus(maskJson.getJSONObject("BlendSaturation").getString("Status"));
                            mask.setBlendSaturationOpacity(maskJson.getJSONObject("BlendSaturation").getString("Opacity"));
                            mask.setBlendSaturationDefaultFile(maskJson.getJSONObject("BlendSaturation").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendLuminosityStatus(maskJson.getJSONObject("BlendLuminosity").getString("Status"));
                            mask.setBlendLuminosityOpacity(maskJson.getJSONObject("BlendLuminosity").getString("Opacity"));
                            mask.setBlendLuminosityDefaultFile(maskJson.getJSONObject("BlendLuminosity").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendLinearBurnStatus(maskJson.getJSONObject("BlendLinearBurn").getString("Status"));
                            mask.setBlendLinearBurnOpacity(maskJson.getJSONObject("BlendLinearBurn").getString("Opacity"));
                            mask.setBlendLinearBurnDefaultFile(maskJson.getJSONObject("BlendLinearBurn").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendSoftLightStatus(maskJson.getJSONObject("BlendSoftLight").getString("Status"));
                            mask.setBlendSoftLightOpacity(maskJson.getJSONObject("BlendSoftLight").getString("Opacity"));
                            mask.setBlendSoftLightDefaultFile(maskJson.getJSONObject("BlendSoftLight").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendSubtractStatus(maskJson.getJSONObject("BlendSubtract").getString("Status"));
                            mask.setBlendSubtractOpacity(maskJson.getJSONObject("BlendSubtract").getString("Opacity"));
                            mask.setBlendSubtractDefaultFile(maskJson.getJSONObject("BlendSubtract").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        // The mask is added even when every block was missing, so mask indexes
                        // match the Masks array.
                        theme.masks.add(mask);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A theme is added for every array entry, so theme indexes follow the order of the
                // THEMES array.
                themes.add(theme);
            }
        } catch (Exception e) {
            // An error at the THEMES level stops the loop, and themes added before it stay in the
            // list.
            e.printStackTrace();
        }
    }


    /**
     * Same parse as parsePortraitThemes, applied to sdef.json. It replaces themes with a new list,
     * adds a theme for each THEMES entry even if that entry's keys fail, and adds a mask for each
     * Masks entry even if its blocks are absent.
     */
    public void parseSquareThemes() {
        themes = new ArrayList<>();
        ThemeDefinition theme;
        try {
            if (themes.size() > 0) {
                themes.clear();
            }
            // When sdef.json is missing, readSquareDefinition returns null, this throws and themes
            // stays empty.
            JSONArray themesArray = new JSONObject(readSquareDefinition()).getJSONArray("THEMES");
            JSONArray masksArray;
            JSONObject maskJson;
            MaskDefinition mask;
            for (int i = 0; i < themesArray.length(); i++) {
                currentThemeJson = themesArray.getJSONObject(i);
                theme = new ThemeDefinition("", "", "", new ArrayList<>());
                try {
                    theme.setBgFile(currentThemeJson.getString("BG"));
                    theme.setFlag(currentThemeJson.getString("flag"));
                    theme.setFrameFile(currentThemeJson.getString("Frame"));
                    masksArray = currentThemeJson.getJSONArray("Masks");
                    for (int j = 0; j < masksArray.length(); j++) {
                        maskJson = masksArray.getJSONObject(j);
                        mask = new MaskDefinition();
                        try {
                            mask.setBlurStatus(maskJson.getJSONObject("Blur").getString("Status"));
                            mask.setBlurValue(maskJson.getJSONObject("Blur").getString("Value"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setPixelationStatus(maskJson.getJSONObject("Pixelation").getString("Status"));
                            mask.setPixelationValue(maskJson.getJSONObject("Pixelation").getString("Value"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setSepiaStatus(maskJson.getJSONObject("Sepia").getString("Status"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setGrayscaleStatus(maskJson.getJSONObject("Grayscale").getString("Status"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setMonochromeStatus(maskJson.getJSONObject("Monochrome").getString("Status"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setSketchStatus(maskJson.getJSONObject("Sketch").getString("Status"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setMaskName(maskJson.getString("MaskName"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setPosterizeStatus(maskJson.getJSONObject("Posterize").getString("Status"));
                            mask.setPosterizeValue(maskJson.getJSONObject("Posterize").getString("Value"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setCurveStatus(maskJson.getJSONObject("Curve").getString("Status"));
                            mask.setCurveDefaultFile(maskJson.getJSONObject("Curve").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendDifferenceStatus(maskJson.getJSONObject("BlendDifference").getString("Status"));
                            mask.setBlendDifferenceOpacity(maskJson.getJSONObject("BlendDifference").getString("Opacity"));
                            mask.setBlendDifferenceDefaultFile(maskJson.getJSONObject("BlendDifference").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendColorBurnStatus(maskJson.getJSONObject("BlendColorBurn").getString("Status"));
                            mask.setBlendColorBurnOpacity(maskJson.getJSONObject("BlendColorBurn").getString("Opacity"));
                            mask.setBlendColorBurnDefaultFile(maskJson.getJSONObject("BlendColorBurn").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendDodgeStatus(maskJson.getJSONObject("BlendDodge").getString("Status"));
                            mask.setBlendDodgeOpacity(maskJson.getJSONObject("BlendDodge").getString("Opacity"));
                            mask.setBlendDodgeDefaultFile(maskJson.getJSONObject("BlendDodge").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendDarkenStatus(maskJson.getJSONObject("BlendDarken").getString("Status"));
                            mask.setBlendDarkenOpacity(maskJson.getJSONObject("BlendDarken").getString("Opacity"));
                            mask.setBlendDarkenDefaultFile(maskJson.getJSONObject("BlendDarken").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendDisolveStatus(maskJson.getJSONObject("BlendDisolve").getString("Status"));
                            mask.setBlendDisolveOpacity(maskJson.getJSONObject("BlendDisolve").getString("Opacity"));
                            mask.setBlendDisolveDefaultFile(maskJson.getJSONObject("BlendDisolve").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendExclusionStatus(maskJson.getJSONObject("BlendExclusion").getString("Status"));
                            mask.setBlendExclusionOpacity(maskJson.getJSONObject("BlendExclusion").getString("Opacity"));
                            mask.setBlendExclusionDefaultFile(maskJson.getJSONObject("BlendExclusion").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendHardLightStatus(maskJson.getJSONObject("BlendHardLight").getString("Status"));
                            mask.setBlendHardLightOpacity(maskJson.getJSONObject("BlendHardLight").getString("Opacity"));
                            mask.setBlendHardLightDefaultFile(maskJson.getJSONObject("BlendHardLight").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendLightenStatus(maskJson.getJSONObject("BlendLighten").getString("Status"));
                            mask.setBlendLightenOpacity(maskJson.getJSONObject("BlendLighten").getString("Opacity"));
                            mask.setBlendLightenDefaultFile(maskJson.getJSONObject("BlendLighten").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendAddStatus(maskJson.getJSONObject("BlendAdd").getString("Status"));
                            mask.setBlendAddOpacity(maskJson.getJSONObject("BlendAdd").getString("Opacity"));
                            mask.setBlendAddDefaultFile(maskJson.getJSONObject("BlendAdd").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendDivideStatus(maskJson.getJSONObject("BlendDivide").getString("Status"));
                            mask.setBlendDivideOpacity(maskJson.getJSONObject("BlendDivide").getString("Opacity"));
                            mask.setBlendDivideDefaultFile(maskJson.getJSONObject("BlendDivide").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendMultiplyStatus(maskJson.getJSONObject("BlendMultiply").getString("Status"));
                            mask.setBlendMultiplyOpacity(maskJson.getJSONObject("BlendMultiply").getString("Opacity"));
                            mask.setBlendMultiplyDefaultFile(maskJson.getJSONObject("BlendMultiply").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendOverlayStatus(maskJson.getJSONObject("BlendOverlay").getString("Status"));
                            mask.setBlendOverlayOpacity(maskJson.getJSONObject("BlendOverlay").getString("Opacity"));
                            mask.setBlendOverlayDefaultFile(maskJson.getJSONObject("BlendOverlay").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendScreenStatus(maskJson.getJSONObject("BlendScreen").getString("Status"));
                            mask.setBlendScreenOpacity(maskJson.getJSONObject("BlendScreen").getString("Opacity"));
                            mask.setBlendScreenDefaultFile(maskJson.getJSONObject("BlendScreen").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendAlphaStatus(maskJson.getJSONObject("BlendAlpha").getString("Status"));
                            mask.setBlendAlphaOpacity(maskJson.getJSONObject("BlendAlpha").getString("Opacity"));
                            mask.setBlendAlphaDefaultFile(maskJson.getJSONObject("BlendAlpha").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendColorStatus(maskJson.getJSONObject("BlendColor").getString("Status"));
                            mask.setBlendColorOpacity(maskJson.getJSONObject("BlendColor").getString("Opacity"));
                            mask.setBlendColorDefaultFile(maskJson.getJSONObject("BlendColor").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendHueStatus(maskJson.getJSONObject("BlendHue").getString("Status"));
                            mask.setBlendHueOpacity(maskJson.getJSONObject("BlendHue").getString("Opacity"));
                            mask.setBlendHueDefaultFile(maskJson.getJSONObject("BlendHue").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendSaturationStatus(maskJson.getJSONObject("BlendSaturation").getString("Status"));
                            mask.setBlendSaturationOpacity(maskJson.getJSONObject("BlendSaturation").getString("Opacity"));
                            mask.setBlendSaturationDefaultFile(maskJson.getJSONObject("BlendSaturation").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendLuminosityStatus(maskJson.getJSONObject("BlendLuminosity").getString("Status"));
                            mask.setBlendLuminosityOpacity(maskJson.getJSONObject("BlendLuminosity").getString("Opacity"));
                            mask.setBlendLuminosityDefaultFile(maskJson.getJSONObject("BlendLuminosity").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendLinearBurnStatus(maskJson.getJSONObject("BlendLinearBurn").getString("Status"));
                            mask.setBlendLinearBurnOpacity(maskJson.getJSONObject("BlendLinearBurn").getString("Opacity"));
                            mask.setBlendLinearBurnDefaultFile(maskJson.getJSONObject("BlendLinearBurn").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendSoftLightStatus(maskJson.getJSONObject("BlendSoftLight").getString("Status"));
                            mask.setBlendSoftLightOpacity(maskJson.getJSONObject("BlendSoftLight").getString("Opacity"));
                            mask.setBlendSoftLightDefaultFile(maskJson.getJSONObject("BlendSoftLight").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        try {
                            mask.setBlendSubtractStatus(maskJson.getJSONObject("BlendSubtract").getString("Status"));
                            mask.setBlendSubtractOpacity(maskJson.getJSONObject("BlendSubtract").getString("Opacity"));
                            mask.setBlendSubtractDefaultFile(maskJson.getJSONObject("BlendSubtract").getString("DefaultFile"));
                        } catch (Exception e) {
                        }
                        theme.masks.add(mask);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Theme order follows the THEMES array, and the loaders and ThemeLoadTask read
                // index 0.
                themes.add(theme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the theme strip to a horizontal, non-reversed list and attaches a new adapter over
     * categories. It needs themeRecycler from initViews and, before binding, selectedMasks.
     */
    public void setupThemeList() {
        this.layoutManager = new LinearLayoutManager(
                getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false);
        themeRecycler.setLayoutManager(this.layoutManager);
        this.themeAdapter = new ThemeAdapter(
                getActivity(),
                categories);
        themeRecycler.setAdapter(this.themeAdapter);
    }


    /**
     * true shows the interstitial through AdManager with ResultAdListener; false shows a StartApp
     * ad in automatic mode with StartAppDisplayListener. In this class it is called only with
     * true.
     */
    public void showInterstitialAd(boolean interstitial) {
        if (interstitial) {
            AdManager.showInterstitial(new ResultAdListener(this));
        } else {
            AdManager.showStartAppAd(getActivity(), StartAppAd.AdMode.AUTOMATIC, new StartAppDisplayListener(this));
        }
    }

    /**
     * Adds at most one banner: the first true flag in parameter order wins, and all false adds
     * nothing. Any exception hides the container.
     */
    public final void showAdView(boolean facebookBanner, boolean banner, boolean startAppBanner) {
        try {
            if (facebookBanner) {
                adContainer.addView(AdManager.createBannerAd(hostActivity, new AdErrorListener(this)));
            } else if (banner) {
                adContainer.addView(AdManager.createBannerAd(hostActivity, new MainBannerListener(this)));
            } else if (startAppBanner) {
                adContainer.addView(AdManager.createStartAppBanner(getActivity()));
            }
        } catch (Exception e) {
            adContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Shows ImageStorageUtils.frameBitmap in the main image and posts a TaskStarter one second
     * later on the calling thread's Looper. Both loaders call it as their last step.
     */
    public void showPreview(String folder) throws IOException {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            mainImage.setImageBitmap(ImageStorageUtils.frameBitmap);
            new Handler().postDelayed(new TaskStarter(this), 1000L);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of exactly viewWidth by viewHeight, with the source stretched
     * to fill it. Each axis scales separately, so the aspect ratio is kept only when the shapes
     * match. The source bitmap is not changed.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int viewWidth, int viewHeight) {
        Bitmap destBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        // Float division keeps fractional ratios. A 1000 by 1000 source drawn into 1080 by 1512
        // uses 1.08 across and 1.512 down.
        float ratioX = viewWidth / (float) bitmap.getWidth();
        float ratioY = viewHeight / (float) bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Scaling pivots at the top-left corner, so drawing at 0,0 fills the destination exactly.
        matrix.setScale(ratioX, ratioY, 0, 0);

        Canvas canvas = new Canvas(destBitmap);
        canvas.setMatrix(matrix);
        // FILTER_BITMAP_FLAG smooths the scaled pixels with bilinear filtering.
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        return destBitmap;
    }

    /**
     * Returns false, so touch events that reach this listener are not consumed and go on to the
     * view's own handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
