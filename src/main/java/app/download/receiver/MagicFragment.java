/*
 * Builds a themed photo composition on a square canvas and offers downloadable themes beside it.
 * onCreateView first sets the shared statics, then binds the views, fills the horizontal theme
 * list from the repository and shows a progress dialog. It sizes the canvas from the display width
 * and calls loadMaskPreview. loadMaskPreview parses def.json into the static themes list, then
 * decodes the first theme's background and frame. Each of those files has the stored key stripped,
 * is Base64-decoded and is stretched to the canvas. showPreview then schedules a chain of
 * MaskApplyTask runs that walk the first theme's masks through the static maskIndex. The reset
 * button toggles edit mode through CreativeLabFrameActivity.frameIndex.
 */
package app.download.receiver;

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

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity.CreativeLabFrameActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;

import app.ads.AdManager;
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
 * Fragment that composes a theme's background, frame and mask layers on a square canvas, lists the
 * themes of the current category and hosts ads. Most view and state fields are static so that
 * helper classes can reach them through the class. Creating a new instance overwrites them.
 */
public class MagicFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Replaced with a new list by every loadThemesFromJson call. The code here only ever reads
     * element 0, so a def.json with no themes makes those reads throw.
     */
    public static ArrayList<ThemeDefinition> themes;
    /**
     * Read once when the class loads. Every theme path is this root followed by ImageStorageUtils
     * paths.
     */
    public static String storageRoot = Environment.getExternalStorageDirectory().toString();
    /**
     * Resized to the square canvas by loadMaskPreview, with a drawing cache enabled by
     * bindMainViews.
     */
    public static RelativeLayout finalImageLayout;
    /**
     * Hidden by loadMaskPreview and shown only while edit mode is on. When edit mode is left, it
     * is snapshotted into ImageStorageUtils.placeholderBitmap.
     */
    public static RelativeLayout editLayout;
    public static GPUImageGaussianBlurFilter blurFilter;
    public static GPUImagePixelationFilter pixelationFilter;
    public static GPUImageSepiaFilter sepiaFilter;
    public static GPUImageSketchFilter sketchFilter;
    public static GPUImagePosterizeFilter posterizeFilter;
    /**
     * Assigned by showProgressDialog, which builds a fresh non-cancellable dialog on every call.
     */
    public static ProgressDialog progressDialog;
    /**
     * Taken from the inflated mask layout on each loadMaskPreview call. MaskApplyTask hides it
     * when the last mask has run.
     */
    public static GPUImageView gpuImageView;
    public static GPUImageFilterGroup filterGroup;
    /**
     * Holds the effect output. It is emptied before each preview load and when edit mode is left,
     * and hidden while editing.
     */
    public static RelativeLayout effectLayout;
    /**
     * Receives the inflated mask layout in loadMaskPreview. It is cleared first so the layout is
     * never added twice.
     */
    public static RelativeLayout maskContainer;
    /**
     * Shows the decoded, scaled background. It is hidden when the theme has no background file and
     * while edit mode is on.
     */
    public static ImageView bgImage;
    /**
     * Shows the scaled frame bitmap. frameMainImage shows the same bitmap, and both are hidden
     * when the frame file is absent.
     */
    public static ImageView frameImage;
    public static ImageView frameMainImage;
    /**
     * Created in onCreateView. It supplies the category, theme name, title, base URL and the key
     * that readTemplate strips.
     */
    public static AppPreferences themeSettings;
    public static RecyclerView themeRecyclerView;
    /**
     * Set in onCreateView from the display width. Every layer's layout params and every
     * scaleBitmap call use it with screenHeight.
     */
    public static int screenWidth;
    /**
     * Always equal to screenWidth, so the canvas is square.
     */
    public static int screenHeight;
    /**
     * Shared cursor into themes.get(0).masks for the MaskApplyTask chain. It is advanced before
     * each follow-up task and reset to 0 when the chain ends.
     */
    public static int maskIndex;
    /**
     * Set in onCreateView. Used for the progress dialog, layout inflation, ad creation and
     * runOnUiThread, so it must be set before any of those run.
     */
    public static Activity activity;
    /**
     * Set back to 0 when the close button is pressed.
     */
    public static int downloadPanelState = 0;
    public TextView appNameText;
    public ArrayList<ThemeItem> themeList;
    public ThemeAdapter themeAdapter;
    public ImageView editButton;
    public ImageView mainImage;
    public ImageView resetButton;
    public ImageView doneButton;
    /**
     * Adapter positions whose progress overlay is shown. It is created in bindMainViews and read
     * through getSelectedMasks while items bind.
     */
    public ArrayList<Integer> selectedMasks;
    /**
     * Holds whichever theme object loadThemesFromJson parsed last. It is overwritten on every loop
     * pass.
     */
    public JSONObject themeJson;
    /**
     * Created in onCreateView before setupThemeList queries it by category.
     */
    public DatabaseAdapter themeRepository;
    public LinearLayoutManager layoutManager;
    public RelativeLayout progressLayout;
    public ImageView closeButton;
    public ProgressBar progressBar;
    public RelativeLayout adLayout;
    /**
     * Set by startDownload to the tapped item's folder name with spaces removed.
     */
    public String themeFolder = "";
    public LinearLayout storesLayout;
    /**
     * Taken from the host window in bindMainViews. onCreateView reads its width for the canvas
     * size.
     */
    public Display display;
    /**
     * Fetched afresh by each startDownload call from CreativeLabFrameActivity.instance.
     */
    public DownloadManager downloadManager;
    public DownloadManager.Request downloadRequest;
    /**
     * Result of the latest enqueue. Each new download overwrites it, so only the most recent
     * request is remembered.
     */
    public long downloadId;
    /**
     * The item's file name, trimmed. It is used both as the saved file name and in the request
     * URL.
     */
    public String downloadFileName;

    /**
     * Static entry for helper classes that hold only a reference to the panel.
     */
    public static void showAdsFor(MagicFragment panel, boolean facebookBanner, boolean banner, boolean startAppBanner) {
        panel.showAds(facebookBanner, banner, startAppBanner);
    }

    // Reads a template file and strips the stored key from its contents.
    @SuppressLint("NewApi")
    public static String readTemplate(String path) {
        // Reads the whole file at path as UTF-8 text, removes every match of the preference key,
        // and returns what remains for Base64 decoding.
        FileInputStream stream;
        String content = null;
        try {
            stream = new FileInputStream(path);
            // The buffer is sized by available() and filled by a single read call.
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            content = new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The key comes from the stored preference and is trimmed before use. The result is
        // expected to be Base64, which the callers decode.
        String key = MagicFragment.themeSettings.preferences.getString(MagicFragment.themeSettings.contentKey, "").trim();
        new StringBuilder().append("\n").append(key + "\r\n");
        // If the read above failed, content is still null and this call throws
        // NullPointerException. The callers in loadMaskPreview catch it and hide nothing.
        // replaceAll treats the key as a regular expression, not as literal text.
        return content.replaceAll(key, "");
    }

    /**
     * These accessors return the current static references. They stay null until onCreateView and
     * loadMaskPreview assign them.
     */
    public static GPUImageView getGpuImageView() {
        return gpuImageView;
    }

    public static ArrayList<ThemeDefinition> getThemes() {
        return themes;
    }

    public static String getStorageRoot() {
        return storageRoot;
    }

    public static Activity getHostActivity() {
        return activity;
    }

    /**
     * new Handler() binds to the calling thread's looper. If that thread has no looper, the
     * constructor throws, and the exception is caught here.
     */
    public static void scheduleRefresh() {
        try {
            // The DismissDialogRunnable runs one second later on the calling thread's looper.
            // MaskApplyTask calls this from onPostExecute, which runs on the main thread.
            new Handler().postDelayed(new DismissDialogRunnable(), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The dialog cannot be cancelled by the user, so it stays up until code dismisses it.
     */
    public static void showProgressDialog() {
        // Built on the static activity, so onCreateView must have set activity first.
        progressDialog = new ProgressDialog(MagicFragment.activity);
        progressDialog.setMessage("Please Wait ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static ArrayList<Integer> getSelectedMasks(MagicFragment panel) {
        return panel.selectedMasks;
    }

    @Override
    public void onDestroy() {
        // Ad views are removed here, and a failure is ignored, for example when adLayout was never
        // bound.
        super.onDestroy();

        try {
            this.adLayout.removeAllViews();
        } catch (Exception e) {
        }

        return;
    }

    /**
     * Looks up the canvas layers, frame views and edit containers, stores the shared ones in
     * statics, and creates selectedMasks.
     */
    public final void bindMainViews(View view) {
        // The recycler view is looked up outside the try, so setupThemeList still has it even if a
        // later lookup fails.
        themeRecyclerView = (RecyclerView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.Theme_recycler_view);

        try {
            // getActivity is non-null here because this runs from onCreateView while the fragment
            // is attached.
            this.display = getActivity().getWindowManager().getDefaultDisplay();
            this.editButton = (ImageView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.imgEdit);
            this.mainImage = (ImageView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.imgMain);
            MagicFragment.frameImage = (ImageView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.imgframe);
            MagicFragment.frameMainImage = (ImageView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.imgframeMain);
            this.editButton.setOnClickListener(this);
            MagicFragment.effectLayout = (RelativeLayout) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.RL_MagicEffect);
            // Drawing caches are enabled here so that the layers can later be read back as
            // bitmaps.
            MagicFragment.effectLayout.setDrawingCacheEnabled(true);
            // Each container's cache is built right after it is enabled, so a bitmap can be read
            // from it.
            MagicFragment.effectLayout.buildDrawingCache();
            MagicFragment.maskContainer = (RelativeLayout) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.RL_CPU);
            MagicFragment.maskContainer.setDrawingCacheEnabled(true);
            MagicFragment.maskContainer.buildDrawingCache();
            // Outer composition layer. loadMaskPreview later resizes it to the square canvas.
            MagicFragment.finalImageLayout = (RelativeLayout) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.FL_ImageFinal);
            MagicFragment.finalImageLayout.setDrawingCacheEnabled(true);
            MagicFragment.finalImageLayout.buildDrawingCache();
            MagicFragment.editLayout = (RelativeLayout) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.RL_EditView);
            // Created here and read by the adapter during binding. setupThemeList must therefore
            // run after this method.
            this.selectedMasks = new ArrayList();
            this.storesLayout = (LinearLayout) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.LL_Stores);
            this.storesLayout.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the header, the done and reset buttons, the progress panel and the close button, and
     * routes their clicks to onClick. It must run after themeSettings is created.
     */
    public final void bindControls(View view) {
        this.doneButton = (ImageView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.imgButtonImage);
        MagicFragment.bgImage = (ImageView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.imgBgMain);
        this.doneButton.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.txtHeaderName)).setText(MagicFragment.themeSettings.getTitle());
        this.resetButton = (ImageView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.imgReset);
        // requireContext throws IllegalStateException if the fragment is not attached. In edit
        // mode onClick swaps this icon to ic_true, and it goes back to ic_edit when edit mode is
        // left.
        this.resetButton.setImageDrawable(MagicFragment.this.requireContext().getDrawable(com.draronor.babyboykidsphotosuit.vq1.R.drawable.ic_edit));
        this.resetButton.setVisibility(View.VISIBLE);
        this.resetButton.setOnClickListener(this);
        ((LinearLayout) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.LL_Done)).setVisibility(View.VISIBLE);
        this.doneButton.setOnClickListener(this);
        this.progressLayout = (RelativeLayout) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.progress_dialog);
        LinearLayout mainAddArea = (LinearLayout) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.LL_MainAddArea);
        this.closeButton = (ImageView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.imgClose);
        ImageView adPlaceholder = (ImageView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.fl_adplaceholder1);
        ImageView adImage = (ImageView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.imageview);
        this.progressBar = (ProgressBar) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.progressBar2);
        TextView messageText = (TextView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.txtMessage);
        TextView closeText = (TextView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.txtClose);
        this.appNameText = (TextView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.AppName);
        TextView addAppNameText = (TextView) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.AddAppName);
        this.closeButton.setOnClickListener(this);
        // The progress panel takes clicks too, but onClick has no case for its id, so such clicks
        // end in the default branch.
        this.progressLayout.setOnClickListener(this);
    }

    /**
     * true goes through AdManager.showInterstitial. false shows a StartApp ad in automatic mode.
     */
    public void showInterstitialAd(boolean interstitial) {
        if (interstitial) {
            // The listener gets this fragment so it can call back into it when the ad finishes.
            AdManager.showInterstitial(new ResultAdListener(this));
        } else {
            AdManager.showStartAppAd(this.getActivity(), StartAppAd.AdMode.AUTOMATIC, new StartAppDisplayListener(this));
        }
    }

    /**
     * Needs themeRecyclerView from bindMainViews and themeRepository from onCreateView. The
     * adapter also reads selectedMasks while binding.
     */
    public void setupThemeList() {
        this.themeList = new ArrayList();
        // The items are the repository's entries for the current category.
        this.layoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        MagicFragment.themeRecyclerView.setLayoutManager(this.layoutManager);
        this.themeList.addAll(this.themeRepository.getColorSplashByCategory(MagicFragment.themeSettings.getCategory()));
        // getActivity is passed as the context, and the adapter constructor casts it to Activity.
        this.themeAdapter = new ThemeAdapter(this.getActivity(), this.themeList);
        MagicFragment.themeRecyclerView.setAdapter(this.themeAdapter);
    }

    /**
     * Rebuilds the preview in a fixed order. It clears old views, parses def.json and inflates the
     * mask layout into maskContainer. Then it sizes every layer to screenWidth x screenHeight,
     * loads the background and frame, and hands over to showPreview.
     */
    public void loadMaskPreview() throws IOException {
        RelativeLayout gpuLayout;
        try {
            // Views are cleared first so that repeated calls do not stack mask views.
            MagicFragment.effectLayout.removeAllViews();
            MagicFragment.maskContainer.removeAllViews();
        } catch (Exception e) {
        }

        try {
            // The theme list must be parsed before the themes.get(0) reads below. Only the first
            // theme's background and frame are used.
            this.loadThemesFromJson();
            // Inflated with no parent, so the layout has no params from a parent. The RL_GPU
            // params are therefore set explicitly below.
            View maskView = MagicFragment.activity.getLayoutInflater().inflate(com.draronor.babyboykidsphotosuit.vq1.R.layout.clg_layout_mask_portratit, null, false);
            MagicFragment.gpuImageView = (GPUImageView) maskView.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.GPUImageViewCroppedImage);
            gpuLayout = (RelativeLayout) maskView.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.RL_GPU);
            // The GPU layer takes the square canvas size, for example 1080x1080 on a 1080 px wide
            // display.
            gpuLayout.setLayoutParams(new RelativeLayout.LayoutParams(MagicFragment.screenWidth, MagicFragment.screenHeight));
            gpuLayout.setDrawingCacheEnabled(true);
            gpuLayout.buildDrawingCache();
            MagicFragment.maskContainer.addView(maskView);
            RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(MagicFragment.screenWidth, MagicFragment.screenHeight);
            MagicFragment.editLayout.setLayoutParams(editParams);
            // Stays hidden until the reset button switches on edit mode.
            MagicFragment.editLayout.setVisibility(View.GONE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding as ARGB_8888 keeps an alpha channel for the layered views.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Folder of the chosen theme. For example, category "Baby Boy" with zip "suit1.zip"
            // gives "BabyBoy/suit1".
            String themePath = MagicFragment.themeSettings.getCategory().replaceAll(" ", "") + "/" + MagicFragment.themeSettings.getThemeName().replaceAll(".zip", "");
            RelativeLayout.LayoutParams finalParams = new RelativeLayout.LayoutParams(MagicFragment.screenWidth, MagicFragment.screenHeight);
            MagicFragment.finalImageLayout.setLayoutParams(finalParams);

            // The background and the frame each have their own try. A bad background file then
            // leaves the frame step still running. A missing file hides the matching view instead.
            try {
                if (new File(MagicFragment.storageRoot + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + themePath + "/" + MagicFragment.themes.get(0).bgFile).exists()) {
                    RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(MagicFragment.screenWidth, MagicFragment.screenHeight);
                    // The steps run in order: readTemplate strips the key, Base64.decode gives raw
                    // image bytes, BitmapFactory decodes them, and scaleBitmap stretches the
                    // result to the canvas.
                    byte[] bgBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.storageRoot + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + themePath + "/" + MagicFragment.themes.get(0).bgFile), Base64.DEFAULT);
                    // decodeByteArray returns null for bytes it cannot decode. scaleBitmap then
                    // throws, and this block's catch logs it, leaving bgImage unchanged.
                    Bitmap bgBitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(bgBytes, 0, bgBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    MagicFragment.bgImage.setVisibility(View.VISIBLE);
                    MagicFragment.bgImage.setLayoutParams(bgParams);
                    MagicFragment.bgImage.setImageBitmap(bgBitmap);
                } else {
                    MagicFragment.bgImage.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (new File(MagicFragment.storageRoot + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + themePath + "/" + MagicFragment.themes.get(0).frameFile).exists()) {
                    RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(MagicFragment.screenWidth, MagicFragment.screenHeight);
                    // Same pipeline as the background, using the theme's Frame entry.
                    byte[] frameBytes = Base64.decode(MagicFragment.readTemplate(MagicFragment.storageRoot + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + themePath + "/" + MagicFragment.themes.get(0).frameFile), Base64.DEFAULT);
                    Bitmap frameBitmap = MagicFragment.scaleBitmap(BitmapFactory.decodeByteArray(frameBytes, 0, frameBytes.length, options), MagicFragment.screenWidth, MagicFragment.screenHeight);
                    MagicFragment.frameImage.setVisibility(View.VISIBLE);
                    MagicFragment.frameMainImage.setVisibility(View.VISIBLE);
                    MagicFragment.frameImage.setLayoutParams(frameParams);
                    MagicFragment.frameImage.setImageBitmap(frameBitmap);
                    RelativeLayout.LayoutParams frameMainParams = new RelativeLayout.LayoutParams(MagicFragment.screenWidth, MagicFragment.screenHeight);
                    MagicFragment.frameMainImage.setLayoutParams(frameMainParams);
                    // The same decoded frame bitmap is shown in both frame views.
                    MagicFragment.frameMainImage.setImageBitmap(frameBitmap);
                } else {
                    MagicFragment.frameMainImage.setVisibility(View.GONE);
                    MagicFragment.frameImage.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Reached even if the background or frame step failed, because each of those steps
                // catches its own errors.
                this.showPreview(MagicFragment.themeSettings.getCategory());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Reached if inflation, a view lookup or the themePath build throws. In that case
            // nothing after that point is laid out.
            e.printStackTrace();
        }

        return;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.draronor.babyboykidsphotosuit.vq1.R.id.imgButtonImage: {
                // The done button always takes the first ad path.
                this.showInterstitialAd(true);
                return;
            }
            case com.draronor.babyboykidsphotosuit.vq1.R.id.imgClose: {
                // Closing resets downloadPanelState to 0 and slides the progress layout away.
                MagicFragment.downloadPanelState = 0;
                // progressLayout is bound in bindControls, so this works only after onCreateView
                // has run.
                ImageStorageUtils.slideOutView(this.progressLayout, this.getActivity());
                return;
            }
            case com.draronor.babyboykidsphotosuit.vq1.R.id.imgReset: {
                // CreativeLabFrameActivity.frameIndex is the edit-mode switch. When it is 0, the
                // code enters edit mode. When it is non-zero, the code snapshots the edit, clears
                // the effect containers and reopens the flow after 200 ms.
                if (CreativeLabFrameActivity.frameIndex != 0) {
                    CreativeLabFrameActivity.frameIndex = 0;
                    // Hiding the frame and enabling the cache before the snapshot means editLayout
                    // is captured without frameImage on top.
                    MagicFragment.frameImage.setVisibility(View.GONE);
                    MagicFragment.editLayout.setDrawingCacheEnabled(true);
                    MagicFragment.editLayout.buildDrawingCache();
                    // The snapshot of editLayout must be taken before destroyDrawingCache below
                    // frees that cache.
                    ImageStorageUtils.placeholderBitmap = Bitmap.createBitmap(MagicFragment.editLayout.getDrawingCache());
                    MagicFragment.effectLayout.setVisibility(View.VISIBLE);
                    MagicFragment.bgImage.setVisibility(View.VISIBLE);
                    // The draggable main image is hidden again, and its touch listener is removed
                    // a few lines below, so it stops moving once edit mode is left.
                    MagicFragment.this.mainImage.setVisibility(View.GONE);
                    this.resetButton.setImageResource(com.draronor.babyboykidsphotosuit.vq1.R.drawable.ic_edit);
                    MagicFragment.this.mainImage.setOnTouchListener(null);
                    MagicFragment.editLayout.destroyDrawingCache();

                    try {
                        MagicFragment.effectLayout.removeAllViews();
                        MagicFragment.maskContainer.removeAllViews();
                    } catch (Exception e) {
                    }

                    // The clean-up above runs first. The 200 ms delay lets the cleared containers
                    // settle before OpenFragmentRunnable runs with this fragment.
                    new Handler().postDelayed(new OpenFragmentRunnable(this), 200);
                    return;
                }

                // Entering edit mode: the main image is shown draggable over the frame, and the
                // reset button turns into a confirm tick.
                CreativeLabFrameActivity.frameIndex = 1;
                MagicFragment.editLayout.setVisibility(View.VISIBLE);
                MagicFragment.effectLayout.setVisibility(View.GONE);
                MagicFragment.bgImage.setVisibility(View.GONE);
                this.mainImage.setVisibility(View.VISIBLE);
                MagicFragment.frameImage.setVisibility(View.VISIBLE);
                // The done button is hidden while editing, so an interstitial cannot be opened
                // mid-edit.
                this.doneButton.setVisibility(View.GONE);
                this.resetButton.setImageResource(com.draronor.babyboykidsphotosuit.vq1.R.drawable.ic_true);
                // The same bitmap that showPreview puts in mainImage is reused, so editing starts
                // from the current preview.
                this.mainImage.setImageBitmap(ImageStorageUtils.frameBitmap);
                // DragTouchListener receives the main image's touches while editing. Leaving edit
                // mode sets the listener back to null.
                this.mainImage.setOnTouchListener(new DragTouchListener());
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Reads def.json from the chosen theme's folder, for example storageRoot + emptyPath +
     * colorSplashDir + "BabyBoy/suit1/def.json". It returns null on any failure.
     */
    @SuppressLint("NewApi")
    public String readThemeJson() {
        String content;
        FileInputStream stream;
        try {
            File file = new File(MagicFragment.storageRoot + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + MagicFragment.themeSettings.getCategory().replaceAll(" ", "") + "/" + MagicFragment.themeSettings.getThemeName().replaceAll(".zip", "") + "/def.json");
            stream = new FileInputStream(file);
            // The buffer is sized by available(), as in readTemplate.
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            content = new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            content = null;
            // A null result makes the JSONObject constructor in loadThemesFromJson throw. That
            // exception is caught there, leaving themes empty.
            return content;
        }

        return content;
    }

    /**
     * Turns the THEMES array of def.json into ThemeDefinition objects, each holding BG, flag,
     * Frame and a list of MaskDefinition entries. The new objects go into a fresh static themes
     * list.
     */
    public void loadThemesFromJson() {
        // A new list, not a cleared one. Any caller still holding the previous list keeps the old
        // contents.
        MagicFragment.themes = new ArrayList();

        try {
            if (MagicFragment.themes.size() > 0) {
                MagicFragment.themes.clear();
            }

            // Expected shape: {"THEMES":[{"BG","flag","Frame","Masks":[{...}]}]}. A missing or
            // unreadable def.json makes this line throw, and themes is left empty.
            JSONArray themesArray = new JSONObject(this.readThemeJson()).getJSONArray("THEMES");
            for (int themePosition = 0; themePosition < themesArray.length(); themePosition++) {
                this.themeJson = themesArray.getJSONObject(themePosition);
                // Empty strings and an empty mask list are the starting values. They stay in place
                // for any key the parse below does not reach.
                ThemeDefinition theme = new ThemeDefinition("", "", "", new ArrayList());
                // If BG, flag, Frame or Masks is missing, parsing of this theme stops there. The
                // theme is still added, with whatever masks were read before the failure.
                try {
                    theme.setBgFile(this.themeJson.getString("BG"));
                    theme.setFlag(this.themeJson.getString("flag"));
                    theme.setFrameFile(this.themeJson.getString("Frame"));
                    JSONArray masksArray = this.themeJson.getJSONArray("Masks");
                    for (int maskPosition = 0; maskPosition < masksArray.length(); maskPosition++) {
                        // If an entry is not an object, this throws and ends mask parsing for the
                        // whole theme. The masks already added stay in the list.
                        JSONObject maskJson = masksArray.getJSONObject(maskPosition);
                        MaskDefinition mask = new MaskDefinition();

                        // Every effect block is optional and has its own try, so a missing block
                        // leaves the mask's defaults unchanged. Within a block the setters run in
                        // order, stopping at the first missing key. This means Status can be set
                        // while Value, Opacity or DefaultFile stay unset.
                        try {
                            // The nested object is looked up again for each key. An object that
                            // has Status but no Value therefore keeps its Status.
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
                            // Sepia, Grayscale, Monochrome and Sketch carry only a Status, with no
                            // strength value.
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
                            // MaskName sits directly on the mask object rather than inside a
                            // nested block.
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
                            // Curve has a DefaultFile but no Opacity, unlike the Blend blocks
                            // below.
                            mask.setCurveDefaultFile(maskJson.getJSONObject("Curve").getString("DefaultFile"));
                        } catch (Exception e) {
                        }

                        try {
                            // Each Blend block reads Status, then Opacity, then DefaultFile. The
                            // key names must match def.json exactly as written here.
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

                        // Every mask reached is added, even if all of its optional blocks were
                        // missing.
                        theme.masks.add(mask);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Added even when parsing stopped early, so themes can hold entries with default
                // fields.
                MagicFragment.themes.add(theme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager attaches the returned view.
        View view = inflater.inflate(com.draronor.babyboykidsphotosuit.vq1.R.layout.magic_fragment_main, container, false);
        // Created before setupThemeList, which queries it for the current category.
        this.themeRepository = new DatabaseAdapter(this.getActivity());
        // These statics must be set before anything below runs. The bind methods, the readers and
        // the mask tasks all go through themeSettings and activity.
        MagicFragment.themeSettings = new AppPreferences(this.getActivity());
        MagicFragment.activity = this.getActivity();

        try {
            // bindControls reads themeSettings for the title, and bindMainViews fills display and
            // selectedMasks. Both must run before setupThemeList and the size reads below. If any
            // step throws, the rest of this block is skipped, but the ad area is still set up.
            this.bindControls(view);
            this.bindMainViews(view);
            this.setupThemeList();
            // The dialog is shown before the preview loads. It is not cancellable, so it stays up
            // until code dismisses it.
            MagicFragment.showProgressDialog();
            // Display.getWidth gives the width in pixels.
            MagicFragment.screenWidth = this.display.getWidth();
            // The working canvas is square, with its side equal to the display width. For example,
            // a display 1080 px wide gives 1080x1080. loadMaskPreview and the mask tasks read
            // these values, so they must be set before loadMaskPreview runs.
            MagicFragment.screenHeight = MagicFragment.screenWidth;
            this.loadMaskPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Looked up outside the try, so onDestroy can still clear it and ads can still load when
        // setup fails.
        this.adLayout = (RelativeLayout) view.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.adView);
        // Ads are requested only when the network is available. Otherwise the ad area is hidden.
        if (NetworkUtils.isNetworkAvailable()) {
            // Only the first flag is true, so the Facebook banner path is the one used.
            MagicFragment.this.showAds(true, false, false);
        } else {
            this.adLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Only the first true flag is used. Any failure hides the ad area instead of leaving it empty.
     */
    public final void showAds(boolean facebookBanner, boolean banner, boolean startAppBanner) {
        try {
            if (facebookBanner) {
                // The listener gets this fragment so that ad callbacks can reach its views.
                this.adLayout.addView(AdManager.createFacebookBanner(MagicFragment.activity, new FacebookAdListener(this)));
            } else if (banner) {
                this.adLayout.addView(AdManager.createBannerAd(MagicFragment.activity, new MagicBannerListener(this)));
            } else if (startAppBanner) {
                this.adLayout.addView(AdManager.createStartAppBanner(this.getActivity()));
            }

        } catch (Exception e) {
            MagicFragment.this.adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Puts ImageStorageUtils.frameBitmap into mainImage and schedules TaskStarter. mainImage must
     * already be bound by bindMainViews.
     */
    public void showPreview(String category) throws IOException {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.mainImage.setImageBitmap(ImageStorageUtils.frameBitmap);
            // TaskStarter is posted one second after the preview image is set.
            new Handler().postDelayed(new TaskStarter(this), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stretches the source to exactly width x height, scaling each axis on its own, so the aspect
     * ratio is not kept. For example, a 540x810 source scaled to 1080x1080 gives scaleX 2.0 and
     * scaleY about 1.333. Paint.FILTER_BITMAP_FLAG filters the scaled pixels. A null source throws
     * when its width is read.
     */
    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        // A new output bitmap is made on every call, and the source is left as it is.
        Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float scaleX = ((float) width) / ((float) source.getWidth());
        float scaleY = ((float) height) / ((float) source.getHeight());
        Matrix matrix = new Matrix();
        // The pivot at 0,0 keeps the scaled image anchored to the top-left corner of the output.
        matrix.setScale(scaleX, scaleY, 0, 0);
        Canvas canvas = new Canvas(scaled);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    // Multiplies the bitmap's alpha by the given 0-255 value.
    public static Bitmap applyMaskAlpha(Bitmap source, int alpha) {
        Bitmap result;
        // A mutable source is changed in place and returned itself. An immutable one is first
        // copied as ARGB_8888, because a Canvas can only draw into a mutable bitmap.
        if (source.isMutable()) {
            result = source;
        } else {
            // copy with isMutable true gives a new bitmap, so the caller's immutable source is
            // left unchanged.
            result = source.copy(Bitmap.Config.ARGB_8888, true);
        }

        // DST_IN keeps the bitmap's pixels and scales their alpha by the alpha of the drawn
        // colour. The colour's RGB channels are zero, and only its alpha byte matters. For
        // example, alpha 128 gives 0x80000000, and an opaque pixel ends at about 128. The mask "&
        // 255" keeps the low byte only, so 300 acts as 44.
        new Canvas(result).drawColor((alpha & 255) << 24, PorterDuff.Mode.DST_IN);
        return result;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event unconsumed, so other handlers still get it.
        return false;
    }

    /**
     * Backs the horizontal theme strip. Each item shows a local or remote preview, a download icon
     * when def.json is absent, and a progress overlay for positions in selectedMasks.
     */
    public class ThemeAdapter extends RecyclerView.Adapter {
        /**
         * Reference to the enclosing fragment, kept for helper classes that are handed only the
         * adapter.
         */
        public MagicFragment fragment = MagicFragment.this;
        public Display display;
        public Activity activity;
        public ArrayList<ThemeItem> themeItems;
        public Context context;
        /**
         * Display width in pixels, used to size each holder's icons.
         */
        public int itemWidth;
        public boolean initialized;
        /**
         * One receiver per adapter. startDownload registers it for ACTION_DOWNLOAD_COMPLETE.
         */
        public BroadcastReceiver downloadReceiver;

        public ThemeAdapter(Context context, ArrayList<ThemeItem> themeItems) {
            super();
            this.initialized = false;
            this.downloadReceiver = new MagicDownloadReceiver(this);
            this.context = context;
            this.themeItems = themeItems;
            // The context must be an Activity, or this cast throws ClassCastException.
            // setupThemeList passes getActivity.
            this.activity = ((Activity) context);
            this.display = this.activity.getWindowManager().getDefaultDisplay();
            this.display.getHeight();
            this.itemWidth = this.display.getWidth();
        }

        @Override
        public int getItemCount() {
            return this.themeItems.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast always holds, because onCreateViewHolder only creates ThemeViewHolder.
            ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
            boolean downloaded;
            try {
                // The lock icon is always hidden, and the download icon starts visible until the
                // def.json check below says otherwise.
                holder.lockIcon.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.cardLayout.setVisibility(View.VISIBLE);
                // Relative path, for example emptyPath + colorSplashDir + "BabyBoy/suit1", with no
                // storage root in front.
                String themePath = ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.themeItems.get(position).folderName.replace(" ", "") + "/" + this.themeItems.get(position).fileName.replaceAll(".zip", "");
                try {
                    holder.downloadIcon.setVisibility(View.VISIBLE);
                    // A theme counts as downloaded when its def.json exists locally. In this path,
                    // spaces in the folder name are removed, as in the folder it is unpacked into.
                    downloaded = ImageStorageUtils.fileExistsInStorage(themePath, "def.json");
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the method returns early. The holder keeps the visibility set
                    // above, with the download icon showing.
                    return;
                }
            } catch (Exception e) {
                return;
            }

            try {
                if (downloaded) {
                    holder.downloadIcon.setVisibility(View.GONE);
                    // The storage root is read afresh here rather than from storageRoot, so both
                    // paths point to the same external storage directory.
                    String root = Environment.getExternalStorageDirectory().toString();
                    File previewFile = new File(root + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.themeItems.get(position).folderName.replace(" ", "") + "/" + this.themeItems.get(position).fileName.replaceAll(".zip", "") + "/" + this.themeItems.get(position).fileName.replaceAll(".zip", ".webp"));
                    // Downloaded themes show their local .webp preview and fall back to the .jpg.
                    // Themes that are not downloaded load a remote .jpg built from baseUrl,
                    // previewsDir, the category without spaces and the zip name.
                    if (previewFile.exists()) {
                        Uri uri = Uri.fromFile(previewFile);
                        holder.previewImage.setImageURI(uri);
                    } else {
                        Uri uri = Uri.fromFile(new File(root + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.themeItems.get(position).folderName.replace(" ", "") + "/" + this.themeItems.get(position).fileName.replaceAll(".zip", "") + "/" + this.themeItems.get(position).fileName.replaceAll(".zip", ".jpg")));
                        holder.previewImage.setImageURI(uri);
                    }
                } else {
                    // Logs the remote preview URL under the PhotoLabs tag before Picasso loads it.
                    Log.e("PhotoLabs", MagicFragment.themeSettings.getBaseUrl() + ImageStorageUtils.previewsDir + MagicFragment.themeSettings.getCategory().replaceAll(" ", "") + "/" + this.themeItems.get(position).fileName.replaceAll(".zip", ".jpg"));
                    // This URL uses the current category from preferences, while the local paths
                    // above use the item's own folderName.
                    Picasso.with(this.context).load(MagicFragment.themeSettings.getBaseUrl() + ImageStorageUtils.previewsDir + MagicFragment.themeSettings.getCategory().replaceAll(" ", "") + "/" + this.themeItems.get(position).fileName.replaceAll(".zip", ".jpg")).into(holder.previewImage, null);
                }

                // selectedMasks holds Integer positions, and contains(position) boxes the int, so
                // the check matches by value. The list is created in bindMainViews.
                if (MagicFragment.getSelectedMasks(MagicFragment.this).contains(position)) {
                    holder.progressContainer.setVisibility(View.VISIBLE);
                } else {
                    holder.progressContainer.setVisibility(View.GONE);
                }

                // The tag carries the position as a string for whoever reads the view on click.
                holder.previewImage.setTag("" + position);
                // The listener gets the adapter, the position and the holder, so a tap can act on
                // this exact item.
                holder.previewImage.setOnClickListener(new ThemeClickListener(this, position, holder));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Creates the item's temp folder, builds the remote zip URL, enqueues the download with
         * DownloadManager and registers the completion receiver.
         */
        public final void startDownload(int position) {
            // The temp folder is built from the item's folderName. The download destination below
            // is built from the current category.
            File tempDir = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + this.themeItems.get(position).folderName.replace(" ", "") + "/temp/");
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }

            // CreativeLabFrameActivity.instance must be non-null here, or this line throws.
            MagicFragment.this.downloadManager = (DownloadManager) CreativeLabFrameActivity.instance.getSystemService(Context.DOWNLOAD_SERVICE);
            this.themeItems.get(position).fileName.trim().replaceAll(" ", "%20");
            MagicFragment.this.downloadFileName = this.themeItems.get(position).fileName;
            MagicFragment.this.downloadFileName = MagicFragment.this.downloadFileName.trim();
            MagicFragment.this.themeFolder = this.themeItems.get(position).folderName.replace(" ", "");
            // Spaces are encoded as %20 in the URL. For example, folder "Baby Boy" and file "suit
            // 1.zip" give baseUrl + photoFramesDir + "Baby%20Boy/suit%201.zip".
            Uri uri = Uri.parse(MagicFragment.themeSettings.getBaseUrl() + ImageStorageUtils.photoFramesDir + this.themeItems.get(position).folderName.replace(" ", "%20") + "/" + MagicFragment.this.downloadFileName.replaceAll(" ", "%20"));
            Log.e("downLomo", "" + uri);
            MagicFragment.this.downloadRequest = new DownloadManager.Request(uri);
            // Mobile data or Wi-Fi. The zip is saved under the category with spaces removed,
            // followed by "/temp/".
            MagicFragment.this.downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI).setAllowedOverRoaming(false).setTitle("Themes Downloading").setDescription("Themes Downloading, Please Wait ...").setDestinationInExternalPublicDir(ImageStorageUtils.emptyPath + ImageStorageUtils.colorSplashDir + MagicFragment.themeSettings.getCategory().replaceAll(" ", "") + "/temp/", MagicFragment.this.downloadFileName);
            // The notification is shown while downloading and stays after the download finishes.
            MagicFragment.this.downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The id is kept so a completion broadcast can be matched to this request. The
            // DOWNLOAD_COMPLETE broadcast fires for any download.
            MagicFragment.this.downloadId = MagicFragment.this.downloadManager.enqueue(MagicFragment.this.downloadRequest);
            // The receiver is registered for DOWNLOAD_COMPLETE each time a download is started.
            this.activity.registerReceiver(this.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent's context is used for inflation.
            ThemeViewHolder holder = new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.draronor.babyboykidsphotosuit.vq1.R.layout.pip_buttom_sub_adapter_layout, parent, false));
            // Later Picasso loads use the parent's context, which replaces the one given to the
            // constructor.
            this.context = parent.getContext();
            return holder;
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the adapter position.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a holder is never recycled into a different
            // position.
            return position;
        }

        public class ThemeViewHolder extends RecyclerView.ViewHolder {
            /**
             * These initialisers run after super(view), so itemView is already set when
             * findViewById is called.
             */
            public ImageView previewImage = (ImageView) itemView.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.ThemePreviewImage);
            /**
             * Download icon, hidden once def.json for the item exists.
             */
            public ImageView downloadIcon = (ImageView) itemView.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.download_icon);
            /**
             * Progress overlay, shown only for positions in selectedMasks.
             */
            public FrameLayout progressContainer = (FrameLayout) itemView.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.LL_Progress);
            public ImageView lockIcon = (ImageView) itemView.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.lock);
            /**
             * Card root, always made visible during binding.
             */
            public FrameLayout cardLayout = (FrameLayout) itemView.findViewById(com.draronor.babyboykidsphotosuit.vq1.R.id.card_view);

            public ThemeViewHolder(View view) {
                super(view);
                // Icon sizes are percentages of the display width. On a 1080 px display, the
                // download icon is 32 px, the lock icon is 43 px and the margins are 10 px,
                // because integer division drops the fractions.
                int width = ThemeAdapter.this.itemWidth;
                FrameLayout.LayoutParams downloadParams = new FrameLayout.LayoutParams(width * 3 / 100, width * 3 / 100);
                downloadParams.setMargins(width * 1 / 100, width * 1 / 100, width * 1 / 100, 0);
                downloadIcon.setLayoutParams(downloadParams);
                FrameLayout.LayoutParams lockParams = new FrameLayout.LayoutParams(width * 4 / 100, width * 4 / 100);
                lockParams.setMargins(width * 1 / 100, width * 1 / 100, width * 1 / 100, 0);
                lockIcon.setLayoutParams(lockParams);
            }
        }
    }

    /**
     * Applies one mask per execution and starts the next task from onPostExecute. Only one chain
     * should run at a time, because every task reads and advances the same static maskIndex.
     */
    public class MaskApplyTask extends AsyncTask<Void, Void, Void> {
        /**
         * The enclosing fragment, kept for MaskRenderer, which receives this task.
         */
        public MagicFragment fragment = MagicFragment.this;
        public MaskDefinition currentMask;
        /**
         * Set before MaskRenderer is posted, so it is ready when the runnable reads it through
         * this task.
         */
        public String folderPath;

        @Override
        public Void doInBackground(Void... params) {
            // Unlike loadMaskPreview, the category is trimmed before spaces are removed. For
            // example, "Baby Boy " and "suit1.zip" give "BabyBoy/suit1".
            this.folderPath = MagicFragment.themeSettings.getCategory().trim().replaceAll(" ", "") + "/" + MagicFragment.themeSettings.getThemeName().replaceAll(".zip", "");
            // The real work is handed to the main thread. It is posted before doInBackground
            // returns, so it is queued ahead of onPostExecute on the main looper.
            MagicFragment.activity.runOnUiThread(new MaskRenderer(this));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs the masks of the first theme one task at a time, using the shared static
            // maskIndex as the cursor. With 3 masks the tasks run for indices 0, 1 and 2. At index
            // 2 the check is 3 > 3, which is false, so the chain stops. The index goes back to 0
            // so the next run starts from the first mask.
            if (MagicFragment.getThemes().get(0).masks.size() > MagicFragment.maskIndex + 1) {
                ++MagicFragment.maskIndex;
                // The follow-up task belongs to the same fragment and is started from
                // onPostExecute, which runs on the main thread.
                new MaskApplyTask().execute(new Void[0]);
            } else {
                MagicFragment.maskIndex = 0;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MagicFragment.screenWidth, MagicFragment.screenHeight);
                // The effect layer is set back to the square canvas size once every mask has run.
                MagicFragment.effectLayout.setLayoutParams(params);
                MagicFragment.gpuImageView.setVisibility(View.GONE);
                // Scheduled only when the last mask is done, so the one-second delayed runnable
                // follows the whole chain.
                MagicFragment.scheduleRefresh();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }
}
