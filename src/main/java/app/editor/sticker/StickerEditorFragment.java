/*
 * Hosts a photo editing screen: a thumbnail rendered through a GPU filter chain (tone curve,
 * contrast, brightness, saturation, vignette), with a draggable text bubble and sticker overlays
 * drawn in a container above it. One click handler drives a small menu state machine kept in the
 * static menuState. Feature buttons slide one panel out and another in, and the confirm button
 * steps back one level per press or, at the main menu, hands off to showAd. A single SeekBar
 * serves every adjustment, and currentEffect decides which stored value, FilterControl binder and
 * view each slider change goes to. Static helpers fill font, sticker, abc-pack and preset lists
 * from assets and external storage into views held in static fields, so onCreateView must have run
 * before any of them is called. Saving combines the captured filter output with the overlay
 * drawing cache, writes a JPEG, registers it with MediaStore and opens the result activity, all
 * run through SaveImageTask behind a progress dialog.
 */
package app.editor.sticker;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.FilterControl;
import app.ads.AdManager;
import app.dialog.ConfirmDialog;
import app.filter.adapter.FilterAdapter;
import app.filter.adapter.FilterPreset;
import app.filter.adapter.FilterPresets;
import app.model.FontItem;
import app.model.StickerItem;
import app.model.StickerCategory;
import app.text.TextEditDialog;
import app.touch.DragTouchListener;
import app.ui.sticker.FontAdapter;
import app.ui.sticker.StickerAdapter;
import app.util.ImageStorageUtils;

import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.feagment.filter.PhotoMagicStickerSupplierFragment;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;
import com.draronor.babyboykidsphotosuit.vq1.stickerView.StickerView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.startapp.android.publish.adsCommon.StartAppAd;

import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * The fragment is itself the listener for every button, for the shared slider and for the text
 * edit dialog, so all user input passes through onClick, onProgressChanged and onTextEdited below.
 */
public class StickerEditorFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, TextEditDialog.TextEditListener{

    /**
     * Routing key for onProgressChanged and the clear button: one of Brightness, Contrast,
     * Saturation, Vignette or Opacity. The empty string matches no case, so slider callbacks are
     * ignored while it is empty.
     */
    public String currentEffect = "";
    /**
     * One slider shared by every adjustment. Its max changes with the effect: 100 for brightness,
     * contrast and saturation, 75 for vignette and 255 for opacity.
     */
    public SeekBar valueSeekBar;
    public TextView valueText;
    /**
     * Last value of each adjustment in slider units. The defaults match what the clear button
     * restores: 50 for brightness, contrast and saturation, 75 for vignette, and 255 (shown as
     * 100%) for opacity.
     */
    public int brightnessValue = 50, contrastValue = 50, saturationValue = 50 ,vignetteValue = 75 , opacityValue = 255;
    /**
     * Static, so menuState is shared across instances and starts at 0, which is MAIN_MENU.
     * clickCount is raised on every click in onClick.
     */
    public static int clickCount = 1 , menuState;
    public LinearLayout brightnessButton, contrastButton, saturationButton, vignetteButton, textButton , curveButton, addTextButton ,fontStyleButton, textColorButton, textOpacityButton;
    public LinearLayout toolbarArea;
    public static LinearLayout supplierMenu , abcMenu;
    public Intent finalImageIntent;
    /**
     * Activity context captured in onCreateView. animateOut, showFilterList and the sticker
     * loaders are static and read it, so they need onCreateView to have run first.
     */
    public static Context context;
    /**
     * Toolbar menu inflated by setupMenu and added to toolbarArea; every menu panel and menu
     * button is looked up inside it.
     */
    public static View menuView;
    public RelativeLayout drawingContainer;

    public TextEditDialog textEditDialog;

    public FrameLayout textFrame;
    /**
     * Static so the static helpers and other classes can reach the text overlay; it refers to the
     * views of the most recently created fragment.
     */
    public static TextView textBubble;
    public static ImageView closeTextButton;
    /**
     * Whether the text frame is showing. LL_AddText uses it to choose between re-showing a hidden
     * frame and opening the edit dialog on the visible one.
     */
    public Boolean textVisible = true;

    /**
     * LL_Supplier swaps these two: mainContainer is hidden and downloadContainer shown in its
     * place.
     */
    public  static FrameLayout downloadContainer;
    public static RelativeLayout mainContainer;

    public ImageView clearButton;
    public static ImageView confirmButton , resetButton;
    /**
     * Overwritten by each animateOut call with a freshly loaded animation.
     */
    public static Animation slideAnimation;

    /**
     * Renders sourceBitmap through filterChain; saveFinalImage captures its output as the bottom
     * layer of the saved image.
     */
    public static GPUImageView gpuImageView;
    public static StickerView stickerView;

    public boolean isFirstRun = true;
    /**
     * Created by showProgress. saveFinalImage dismisses it on each path that reaches the file
     * write, so showProgress must have run before a save.
     */
    public ProgressDialog progressDialog;

    /**
     * stickerCategoryRecycler shows either sticker or abc categories, depending on which loader
     * ran last; stickerRecycler likewise shows the stickers of the last loaded pack.
     */
    public static RecyclerView stickerCategoryRecycler , stickerRecycler, fontRecycler , topRecycler;
    public static StickerAdapter stickerAdapter;
    /**
     * Shared slot overwritten by every loader. Each loader creates a new manager, because a
     * RecyclerView LayoutManager can be attached to only one RecyclerView at a time.
     */
    public static LinearLayoutManager layoutManager;
    /**
     * Either Sticker or ABC. Both pack adapters read it to pick the preview path, so onClick sets
     * it before calling the matching category loader.
     */
    public static String currentMode = "Sticker";

    public static LinearLayout mainMenu, blurMenu, filterMenu , filterMainMenu , filterSubMenu ,  stickerMenu , stickerCategoryMenu , textMenu;

    /**
     * Horizontal list that shows the preset group chosen by showFilterList.
     */
    public static HListView filterList;
    public ImageView tempImage;
    /**
     * Menu states stored in menuState. TEXT_MENU+1, +2 and +3 (6, 7 and 8) are also used as
     * states, so no named state may take those values.
     */
    private static final int MAIN_MENU = 0;
    public static final int PRESET_MENU = 1;
    private static final int ADJUST_MENU = 2;
    public static final int STICKER_CATEGORY_MENU = 3;
    private static final int STICKER_MENU = 4;
    private static final int TEXT_MENU = 5;
    private static final int STICKER_SUPPLIER = 9;
    private static final int ABC_MENU = 11;
    private static final int PRESET_TYPE_MENU = 12;
    /**
     * Preset list loaded last. onCreateView fills it with the acv presets, and showFilterList
     * replaces it with the group that was picked.
     */
    public static List<FilterPreset> filterItems;
    /**
     * Thumbnail that each FilterAdapter renders its previews from; onCreateView sets it to the
     * same bitmap shown in tempImage.
     */
    public static Bitmap sourceBitmap;
    /**
     * Twelve preset group buttons. The click ids img_acv1 to img_acv12 map to showFilterList(1) to
     * showFilterList(12).
     */
    public static ImageView filterPreview1 , filterPreview2 , filterPreview3 , filterPreview4 , filterPreview5 , filterPreview6 ,filterPreview7 , filterPreview8 , filterPreview9 , filterPreview10 , filterPreview11 , filterPreview12;

    // Filter Effect Objects
    public GPUImageBrightnessFilter brightnessFilter;
    /**
     * The four adjustable filters. setupFilters recreates each one and wraps it in the matching
     * FilterControl below.
     */
    public GPUImageContrastFilter contrastFilter;
    public GPUImageSaturationFilter saturationFilter;
    public GPUImageVignetteFilter vignetteFilter;

    // Filter Bind Controller
    public FilterControl brightnessBinder;
    /**
     * Bridges from slider values to filter parameters. They are null until setupFilters runs,
     * which is why onProgressChanged checks each one before use.
     */
    public FilterControl contrastBinder;
    public FilterControl vignetteBinder;
    public FilterControl saturationBinder;

    // Main Filter Chain
    public static GPUImageToneCurveFilter baseFilter;
    /**
     * Group holding, in order, baseFilter, contrast, brightness, saturation and vignette;
     * setupFilters installs it on gpuImageView.
     */
    public static GPUImageFilterGroup filterChain;
    public static FilterAdapter filterAdapter;

    public StickerEditorFragment() {
        // Required empty public constructor
    }

    // Rebuilds the filter chain of the given fragment
    public static void rebuildFilters(StickerEditorFragment fragment) {
        // setupFilters replaces every filter and binder. Only vignette gets its stored value back,
        // so brightness, contrast and saturation restart from their constructor values (0.0, 1.0
        // and 1.0) while brightnessValue and the others keep their old numbers until the slider
        // moves again.
        fragment.setupFilters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the editor layout. The header and editor lookups read from this view, and the
        // menu lookups read from menuView.
        View view = inflater.inflate(R.layout.photomagic_fragment_final_image, container, false);

                try {
                    // The static helpers (animateOut, the loaders, showFilterList) read this
                    // static context.
                    context = getActivity();
                    // Initial preset list; showFilterList replaces it once a group is picked.
                    filterItems = FilterPresets.getInstance().acvPresets();
                    getActivity().setTitle("Filters");
                    // bindViews has to run before setupMenu, which adds the menu to toolbarArea,
                    // and before setupFilters, which needs gpuImageView.
                    bindHeader(view);
                    bindViews(view);

                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    int screenWidth = display.getWidth() ;
                    int screenHeight = display.getHeight();
                    tempImage = (ImageView) view.findViewById(R.id.imgTemp);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ImageStorageUtils.thumbnailBitmap.getWidth(),ImageStorageUtils.thumbnailBitmap.getHeight());
                    // Precondition: ImageStorageUtils.thumbnailBitmap must already be set. If it
                    // is null, the exception is caught below and the rest of setup is skipped.
                    tempImage.setImageBitmap(ImageStorageUtils.thumbnailBitmap);

                    // The listener is built with this fragment and runs before tempImage is drawn,
                    // when layout has given the view its size.
                    tempImage.getViewTreeObserver().addOnPreDrawListener(new PreDrawSizeListener(this));

                    // Keeps a drawing cache of the overlay container, which saveFinalImage reads
                    // through getDrawingCache().
                    drawingContainer.setDrawingCacheEnabled(true);
                    drawingContainer.buildDrawingCache();

                    setupMenu();

                    // Assigned only after setupMenu, so the preset previews in showFilterList have
                    // a bitmap only once setup has reached this point.
                    sourceBitmap = ImageStorageUtils.thumbnailBitmap;

                    // Builds the filter chain and installs it on gpuImageView, which bindViews has
                    // bound by now.
                    setupFilters();

                }catch (Exception e){
                    // A failure anywhere above is only printed. The view is still returned,
                    // possibly with part of the setup missing.
                    e.printStackTrace();
                }
        setHasOptionsMenu(true);
        return(view);
    }

    /**
     * Wires the header. Reset and confirm both route to onClick, and confirm starts with the next
     * icon, which onClick swaps for the tick inside sub-menus.
     */
    public void bindHeader(View view) {

        resetButton = (ImageView) view.findViewById(R.id.imgReset);
        confirmButton = (ImageView) view.findViewById(R.id.imgButtonImage);
        TextView txtHeader = (TextView) view.findViewById(R.id.txtHeaderName);
        txtHeader.setText("Photo Magic");
        confirmButton.setImageResource(R.drawable.ic_next);
        resetButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    /**
     * Looks up the editor views into fields and makes the text frame draggable through
     * DragTouchListener. The close icon on the bubble routes to onClick.
     */
    public void bindViews(View view) {
        gpuImageView = (GPUImageView) view.findViewById(R.id.MainGPUImageView);
        toolbarArea = (LinearLayout) view.findViewById(R.id.toolbar_area);
        drawingContainer = (RelativeLayout) view.findViewById(R.id.drawing_view_container);
        stickerView = (StickerView) view.findViewById(R.id.sticker_view);
        textFrame = (FrameLayout) view.findViewById(R.id.FrameLayoutText);
        closeTextButton = (ImageView) view.findViewById(R.id.imgTextClose);
        textBubble = (TextView) view.findViewById(R.id.textbubble);
        downloadContainer = (FrameLayout) view.findViewById(R.id.DownloadFragment);
        mainContainer = (RelativeLayout) view.findViewById(R.id.MainContainerArea);
        textFrame.setOnTouchListener(new DragTouchListener());
        closeTextButton.setOnClickListener(this);
    }

    /**
     * Inflates the toolbar menu into toolbarArea, binds every panel and button, loads the font
     * list, and routes all clicks and slider changes to this fragment. A failed lookup is printed,
     * and every binding after it is left undone.
     */
    public void setupMenu(){
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with attachToRoot false and then added by hand, so its layout params are
            // still generated from toolbarArea.
            menuView = inflater.inflate(R.layout.bokhe_final_image_menu, toolbarArea, false);
            toolbarArea.addView(menuView);

            // Main Menu Panel View Initialize
            mainMenu = (LinearLayout) menuView.findViewById(R.id.LL_MainMenu);

            // Effect Menu Panel View Initialize
            blurMenu = (LinearLayout) menuView.findViewById(R.id.fragment_Blur);
            brightnessButton = (LinearLayout) menuView.findViewById(R.id.LL_Brightness);
            contrastButton = (LinearLayout) menuView.findViewById(R.id.LL_Contrast);
            saturationButton = (LinearLayout) menuView.findViewById(R.id.LL_Saturation);
            vignetteButton = (LinearLayout) menuView.findViewById(R.id.LL_Vignette);
            textButton = (LinearLayout) menuView.findViewById(R.id.LL_Text);
            curveButton = (LinearLayout) menuView.findViewById(R.id.LL_Curve);

            // Sticker Menu Panel View Initialize
            stickerMenu = (LinearLayout) menuView.findViewById(R.id.LL_Sticker);
            supplierMenu = (LinearLayout) menuView.findViewById(R.id.LL_Supplier);
            abcMenu = (LinearLayout) menuView.findViewById(R.id.LL_ABC);

            // Inner Menu Panel View Initialize
            filterMainMenu = (LinearLayout) menuView.findViewById(R.id.LL_FilterMainMenu);
            filterMenu = (LinearLayout) menuView.findViewById(R.id.LL_FilterMenu);
            filterSubMenu = (LinearLayout) menuView.findViewById(R.id.LL_FilterSubMenu);
            stickerCategoryMenu = (LinearLayout) menuView.findViewById(R.id.StickerCategory);
            stickerCategoryRecycler = (RecyclerView) menuView.findViewById(R.id.Sticker_Category_recycler_view);
            stickerRecycler = (RecyclerView) menuView.findViewById(R.id.Sticker_recycler_view);
            filterList  = (HListView) menuView.findViewById(R.id.curve_List);
            clearButton = (ImageView) menuView.findViewById(R.id.ic_clear);
            valueSeekBar = (SeekBar) menuView.findViewById(R.id.seekbar);
            valueText = (TextView) menuView.findViewById(R.id.txtProgressValue);

            // Text Menu Panel View Initialize
            textMenu = (LinearLayout) menuView.findViewById(R.id.LL_TextMainLayout);
            addTextButton = (LinearLayout) menuView.findViewById(R.id.LL_AddText);
            fontStyleButton = (LinearLayout) menuView.findViewById(R.id.LL_FontStyle);
            textColorButton = (LinearLayout) menuView.findViewById(R.id.LL_TextColor);
            textOpacityButton = (LinearLayout) menuView.findViewById(R.id.LL_TextOpacity);
            fontRecycler = (RecyclerView) menuView.findViewById(R.id.Fonts_recycler_view);
            topRecycler = (RecyclerView) menuView.findViewById(R.id.top_recycler_view);
            // One dialog instance is reused for every text edit; its listener is set at the end of
            // this method.
            textEditDialog = new TextEditDialog(getActivity());

            filterPreview1 = (ImageView)menuView.findViewById(R.id.img_acv1);
            filterPreview2 = (ImageView)menuView.findViewById(R.id.img_acv2);
            filterPreview3 = (ImageView)menuView.findViewById(R.id.img_acv3);
            filterPreview4 = (ImageView)menuView.findViewById(R.id.img_acv4);
            filterPreview5 = (ImageView)menuView.findViewById(R.id.img_acv5);
            filterPreview6 = (ImageView)menuView.findViewById(R.id.img_acv6);
            filterPreview7 = (ImageView)menuView.findViewById(R.id.img_acv7);
            filterPreview8 = (ImageView)menuView.findViewById(R.id.img_acv8);
            filterPreview9 = (ImageView)menuView.findViewById(R.id.img_acv9);
            filterPreview10 = (ImageView)menuView.findViewById(R.id.img_acv10);
            filterPreview11 = (ImageView)menuView.findViewById(R.id.img_acv11);
            filterPreview12 = (ImageView)menuView.findViewById(R.id.img_acv12);

            filterPreview1.setOnClickListener(this);
            filterPreview2.setOnClickListener(this);
            filterPreview3.setOnClickListener(this);
            filterPreview4.setOnClickListener(this);
            filterPreview5.setOnClickListener(this);
            filterPreview6.setOnClickListener(this);
            filterPreview7.setOnClickListener(this);
            filterPreview8.setOnClickListener(this);
            filterPreview9.setOnClickListener(this);
            filterPreview10.setOnClickListener(this);
            filterPreview11.setOnClickListener(this);
            filterPreview12.setOnClickListener(this);

            // Needs fontRecycler, which is bound just above.
            loadFonts();

            curveButton.setOnClickListener(this);
            brightnessButton.setOnClickListener(this);
            contrastButton.setOnClickListener(this);
            saturationButton.setOnClickListener(this);
            vignetteButton.setOnClickListener(this);
            textButton.setOnClickListener(this);
            clearButton.setOnClickListener(this);
            stickerMenu.setOnClickListener(this);
            addTextButton.setOnClickListener(this);
            fontStyleButton.setOnClickListener(this);
            textColorButton.setOnClickListener(this);
            textOpacityButton.setOnClickListener(this);

            supplierMenu.setOnClickListener(this);
            abcMenu.setOnClickListener(this);

            // One listener serves the shared slider; onProgressChanged dispatches each change by
            // currentEffect.
            valueSeekBar.setOnSeekBarChangeListener(this);

            // Edited text comes back through onTextEdited.
            textEditDialog.listener = this;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Lists assets/fonts and shows each entry as a FontItem in fontRecycler; an entry a.ttf
     * becomes the path fonts/a.ttf. If the listing throws, no adapter is set and the recycler
     * stays empty.
     */
    public void loadFonts(){
        List<FontItem> stickerPackList = new ArrayList<FontItem>();
        layoutManager = new LinearLayoutManager(this.getActivity() , LinearLayoutManager.HORIZONTAL, false);

        fontRecycler.setLayoutManager(layoutManager);
        fontRecycler.setItemAnimator(new DefaultItemAnimator());
        List<String> items = new ArrayList<String>();
        try {
            ArrayList<FontItem> fontList = new ArrayList<FontItem>();
            // AssetManager.list returns bare names without the folder, so the fonts/ prefix is
            // added in the loop.
            String[] fontnames = getActivity().getResources().getAssets().list("fonts");
            if (fontnames != null) {
                for(String font : fontnames) {
                    fontList.add(new FontItem("fonts/"+font));
                }
                FontAdapter fontAdapter = new FontAdapter(fontList, getActivity());
                fontRecycler.setAdapter(fontAdapter);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single click handler for the header, the menu panels, the text overlay and the preset
     * buttons. Every click first sets the confirm icon to the tick, and the branches that return
     * to the main menu put the next icon back. Panel changes go through animateOut and record the
     * new level in menuState, which the confirm branch later reads to step back.
     */
    @Override
    public void onClick(View v) {
        int loopCounter = clickCount % 7;
        clickCount++;
        confirmButton.setImageResource(R.drawable.ic_true);
        switch (v.getId()){
            case R.id.LL_Brightness:

                animateOut(mainMenu, blurMenu);
                // currentEffect has to be set before setProgress. setProgress fires
                // onProgressChanged, which routes the value by currentEffect, so the old effect
                // name would receive this slider's value. The max is set first, with no effect
                // named: SeekBar clamps progress to the max it has at that moment (75 after
                // vignette), and setMax reports the clamped progress to onProgressChanged too.
                this.currentEffect = "";
                this.valueSeekBar.setMax(100);
                this.currentEffect = "Brightness";
                this.valueSeekBar.setProgress(this.brightnessValue);
                this.valueText.setText(""+ brightnessValue);
                menuState = ADJUST_MENU;

                break;

            case R.id.LL_Contrast:
                animateOut(mainMenu, blurMenu);
                this.currentEffect = "";
                this.valueSeekBar.setMax(100);
                this.currentEffect = "Contrast";
                this.valueSeekBar.setProgress(this.contrastValue);
                this.valueText.setText(""+ contrastValue);
                menuState = ADJUST_MENU;

                break;

            case R.id.LL_Saturation:
                animateOut(mainMenu, blurMenu);
                this.currentEffect = "";
                this.valueSeekBar.setMax(100);
                this.currentEffect = "Saturation";
                this.valueSeekBar.setProgress(this.saturationValue);
                this.valueText.setText(""+saturationValue);
                menuState = ADJUST_MENU;

                break;

            // Vignette uses the 0–75 range, where 75 is both the max and the default.
            case R.id.LL_Vignette:
                animateOut(mainMenu, blurMenu);
                this.currentEffect = "Vignette";
                this.valueSeekBar.setProgress(this.vignetteValue);
                this.valueSeekBar.setMax(75);
                this.valueText.setText(""+vignetteValue);
                menuState = ADJUST_MENU;
                break;

            // The close icon on the bubble is shown only when the bubble already has text.
            case R.id.LL_Text:

                animateOut(mainMenu, textMenu);
                menuState = TEXT_MENU;
                if(!(textBubble.getText().toString().equals(""))){
                    closeTextButton.setVisibility(View.VISIBLE);
                }
                break;

            // currentMode must be Sticker before the category adapter binds, because the shared
            // adapters pick preview paths from it.
            case R.id.LL_Sticker:

                currentMode = "Sticker";
                loadStickerCategories();
                animateOut(mainMenu, stickerCategoryMenu);
                menuState = STICKER_CATEGORY_MENU;
                break;

            // Opens the preset group panel; confirm from PRESET_MENU goes back to the main menu.
            case R.id.LL_Curve:
                animateOut(mainMenu, filterMainMenu);
                menuState = PRESET_MENU; //Selective Curve Menu
                break;

            // No animateOut here: the whole editor area is swapped for the download container. The
            // confirm branch has no case for STICKER_SUPPLIER, so pressing confirm does nothing in
            // this state.
            case R.id.LL_Supplier:
                menuState = STICKER_SUPPLIER;
                mainContainer.setVisibility(View.GONE);
                downloadContainer.setVisibility(View.VISIBLE);
                PhotoMagicStickerSupplierFragment.loadSupplierList();

                break;

            // Same category recycler as stickers, but with abc packs and ABC mode, so the adapters
            // read previews from the abc folder.
            case R.id.LL_ABC:
                currentMode = "ABC";
                loadAbcCategories();
                animateOut(mainMenu, stickerCategoryMenu);
                menuState = ABC_MENU;
                break;

            // Steps back exactly one level per press. The ifs run in sequence, but every state a
            // branch sets (0, 1, 3 or 5) is either MAIN_MENU, which no branch tests, or a state
            // tested by an earlier if, so no press runs two branches. Example: PRESET_TYPE_MENU
            // (12) becomes PRESET_MENU (1) and stops there, because the PRESET_MENU test has
            // already run.
            case R.id.imgButtonImage:

                    if(menuState != MAIN_MENU){
                        if(menuState == PRESET_MENU){
                            animateOut(filterMainMenu, mainMenu);
                            menuState = MAIN_MENU;
                            confirmButton.setImageResource(R.drawable.ic_next);
                        }
                        if(menuState == ADJUST_MENU){
                            animateOut(blurMenu, mainMenu);
                            menuState = MAIN_MENU;
                            confirmButton.setImageResource(R.drawable.ic_next);
                        }
                        if(menuState == STICKER_CATEGORY_MENU){
                            animateOut(stickerCategoryMenu, mainMenu);
                            menuState = MAIN_MENU;
                            confirmButton.setImageResource(R.drawable.ic_next);
                        }
                        // From a sticker list back to its categories. The tick stays because the
                        // category row is still a sub-menu.
                        if(menuState == STICKER_MENU){
                            animateOut(stickerRecycler, stickerCategoryMenu);
                            menuState = STICKER_CATEGORY_MENU;
                            confirmButton.setImageResource(R.drawable.ic_true);
                        }
                        // Leaving the text panel also hides the close icon that LL_Text may have
                        // shown.
                        if(menuState == TEXT_MENU){
                            animateOut(textMenu, mainMenu);
                            menuState = MAIN_MENU;
                            closeTextButton.setVisibility(View.GONE);
                            confirmButton.setImageResource(R.drawable.ic_next);
                        }
                        // TEXT_MENU+1, +2 and +3 (6, 7 and 8) are the top list, the opacity slider
                        // and the font list; each returns to the text panel.
                        if(menuState == TEXT_MENU+1){
                            animateOut(topRecycler , textMenu);
                            menuState = TEXT_MENU;
                            confirmButton.setImageResource(R.drawable.ic_true);
                        }
                        if(menuState == TEXT_MENU+2){
                            animateOut(blurMenu, textMenu);
                            menuState = TEXT_MENU;
                            confirmButton.setImageResource(R.drawable.ic_true);
                        }
                        if(menuState == TEXT_MENU+3){
                            animateOut(fontRecycler, textMenu);
                            menuState = TEXT_MENU;
                            confirmButton.setImageResource(R.drawable.ic_true);
                        }


                        if(menuState == ABC_MENU){
                            animateOut(stickerCategoryMenu, mainMenu);
                            menuState = MAIN_MENU;
                            confirmButton.setImageResource(R.drawable.ic_next);
                        }

                        // From a preset list back to the group buttons, which keeps menuState at
                        // PRESET_MENU so the next confirm returns to the main menu.
                        if(menuState == PRESET_TYPE_MENU){
                            animateOut(filterSubMenu, filterMenu);
                            menuState = PRESET_MENU;
                            confirmButton.setImageResource(R.drawable.ic_true);
                        }

                    }else{

                            // At the main menu, confirm takes the interstitial path of showAd
                            // instead of navigating.
                            showAd(true, false);
                    }


                break;

            // The dialog has type 4 and a cancel button, and an outside touch does not close it.
            // Yes and No each get a listener built on this fragment.
            case R.id.imgReset:
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.dialogType = 4;
                confirmDialog.showCancel = true;
                confirmDialog.title = "Start Service";
                confirmDialog.message = "Application require permission to get news updates about this application";
                confirmDialog.positiveText = "Yes";
                confirmDialog.positiveListener = new ConfirmDialogListener(this);

                confirmDialog.negativeText = "No";
                confirmDialog.negativeListener = new CancelDialogListener(this);
                confirmDialog.show();
                break;

            // textVisible false means the close icon hid the frame, so the frame is shown again
            // with default text. Otherwise the current bubble is edited in the dialog, and the
            // result arrives in onTextEdited.
            case R.id.LL_AddText:
                if(textVisible == false){
                    textFrame.setVisibility(View.VISIBLE);
                    textBubble.setText("Hello World");
                    textVisible = true;
                }else{
                    textEditDialog.setTextView(textBubble);
                    textEditDialog.show();
                }
                break;

            // Font list state is TEXT_MENU+3 (8), which the confirm branch maps back to the text
            // panel.
            case R.id.LL_FontStyle:
                animateOut(textMenu, fontRecycler);
                menuState = TEXT_MENU +3;
                break;

            case R.id.LL_TextColor:
                // The picker starts at white on a flower wheel with density 12 and an editable hex
                // field. Live changes and the OK choice go to listeners built on this fragment,
                // and cancel gets an EmptyDialogClickListener.
                ColorPickerDialogBuilder colorPickerBuilder = ColorPickerDialogBuilder.with(getActivity());
                colorPickerBuilder.setTitle("Border Color");
                colorPickerBuilder.initialColor(Color.parseColor("#ffffff"));
                colorPickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorPickerBuilder.density(12);
                colorPickerBuilder.setOnColorChangedListener(new ColorChangeListener(this));
                ColorPickedListener colorPickedListener = new ColorPickedListener(this);
                colorPickerBuilder.setPositiveButton("ok", colorPickedListener);
                EmptyDialogClickListener emptyDialogClickListener = new EmptyDialogClickListener(this);
                colorPickerBuilder.setNegativeButton("cancel", emptyDialogClickListener);
                colorPickerBuilder.showColorEdit(true);
                colorPickerBuilder.setColorEditTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright));
                colorPickerBuilder.build().show();
                break;

            case R.id.LL_TextOpacity: {
                // Opacity uses 0–255, while brightness, contrast and saturation use 0–100 and
                // vignette uses 0–75. The max is set first, as under LL_Brightness.
                this.currentEffect = "";
                this.valueSeekBar.setMax(255);
                this.currentEffect = "Opacity";
                this.valueSeekBar.setProgress(this.opacityValue);
                // Integer percentage: 255 gives 100, and 128 gives 12800 / 255 = 50.
                int opacityPercentage = (opacityValue*100)/255;
                this.valueText.setText(""+ opacityPercentage+ "%");
                // Opacity state is TEXT_MENU+2 (7), which the confirm branch maps back to the text
                // panel.
                menuState = TEXT_MENU +2;
                animateOut(textMenu, blurMenu);
                break;
            }


            // Hides the text overlay; the next LL_AddText shows it again with the default text.
            case R.id.imgTextClose:
                textFrame.setVisibility(View.GONE);
                textVisible = false;
                break;

            case  R.id.ic_clear:
                // Resets the current effect to its default. setProgress fires onProgressChanged
                // when the value changes, and that stores the value and updates the filter. The
                // label is also set here, because no callback fires when the slider is already at
                // the default.
                switch (this.currentEffect){
                    case "Brightness":
                        this.valueSeekBar.setProgress(50);
                        this.valueText.setText(""+50);
                        break;
                    case "Contrast":
                        this.valueSeekBar.setProgress(50);
                        this.valueText.setText(""+50);
                        break;
                    case "Saturation":
                        this.valueSeekBar.setProgress(50);
                        this.valueText.setText(""+50);
                        break;
                    case "Vignette":
                        this.valueSeekBar.setProgress(75);
                        this.valueText.setText(""+75);
                        break;
                    case "Opacity":
                        // Opacity resets the stored value and the max directly as well, so 255
                        // shows as 100% whatever max the slider held before.
                        opacityValue = 255;
                        this.valueSeekBar.setMax(255);
                        this.valueSeekBar.setProgress(opacityValue);
                        int opacityPercentage = (opacityValue*100)/255;
                        this.valueText.setText(""+ opacityPercentage+ "%");
                        break;
                }
                break;

            // Each preset button hides the reset icon, swaps filterMenu for filterSubMenu and
            // fills the list with group n. Confirm later returns to filterMenu.
            case R.id.img_acv1:
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenu, filterSubMenu);
                menuState = PRESET_TYPE_MENU;
                showFilterList(1);
                break;

            case R.id.img_acv2:
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenu, filterSubMenu);
                menuState = PRESET_TYPE_MENU;
                showFilterList(2);
                break;

            case R.id.img_acv3:
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenu, filterSubMenu);
                menuState = PRESET_TYPE_MENU;
                showFilterList(3);
                break;

            case R.id.img_acv4:
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenu, filterSubMenu);
                menuState = PRESET_TYPE_MENU;
                showFilterList(4);
                break;

            case R.id.img_acv5:
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenu, filterSubMenu);
                menuState = PRESET_TYPE_MENU;
                showFilterList(5);
                break;

            case R.id.img_acv6:
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenu, filterSubMenu);
                menuState = PRESET_TYPE_MENU;
                showFilterList(6);
                break;

            case R.id.img_acv7:
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenu, filterSubMenu);
                menuState = PRESET_TYPE_MENU;
                showFilterList(7);
                break;

            case R.id.img_acv8:
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenu, filterSubMenu);
                menuState = PRESET_TYPE_MENU;
                showFilterList(8);
                break;

            case R.id.img_acv9:
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenu, filterSubMenu);
                menuState = PRESET_TYPE_MENU;
                showFilterList(9);
                break;

            case R.id.img_acv10:
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenu, filterSubMenu);
                menuState = PRESET_TYPE_MENU;
                showFilterList(10);
                break;

            case R.id.img_acv11:
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenu, filterSubMenu);
                menuState = PRESET_TYPE_MENU;
                showFilterList(11);
                break;

            case R.id.img_acv12:
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenu, filterSubMenu);
                menuState = PRESET_TYPE_MENU;
                showFilterList(12);
                break;
        }

    }

    /**
     * Plays the bottom-back animation on the first view and hands both views to
     * AnimationChainListener for what follows the animation. In every call the first argument is
     * the panel being left and the second the one being opened, as the paired calls in onClick
     * show.
     */
    public static void animateOut(final View enterView, final View exitView) {
        // A fresh Animation per call, stored in the shared static field; the listener is attached
        // to the instance just started.
        slideAnimation = AnimationUtils.loadAnimation(context, R.anim.holder_bottom_back_fast);
        enterView.startAnimation(slideAnimation);
        slideAnimation.setAnimationListener(new AnimationChainListener(enterView, exitView));
    }

    /**
     * Numbers 1–12 map to acv1–acv12 presets, each list with a FilterSelectListener. Any other
     * number leaves the list unchanged. This uses the static context and sourceBitmap.
     */
    public static void showFilterList(int menu){

        // Each case swaps in a new preset list, a FilterAdapter that previews it on sourceBitmap,
        // and a new FilterSelectListener. It relies on context and sourceBitmap set by
        // onCreateView, and on filterList bound by setupMenu.
        switch (menu){
            case 1:
                filterItems = FilterPresets.getInstance().presetsSet1();
                filterAdapter = new FilterAdapter(context, filterItems, sourceBitmap);
                filterList.setAdapter(filterAdapter);
                filterList.setOnItemClickListener(new FilterSelectListener());
                break;

            case 2:
                filterItems = FilterPresets.getInstance().presetsSet12();
                filterAdapter = new FilterAdapter(context, filterItems, sourceBitmap);
                filterList.setAdapter(filterAdapter);
                filterList.setOnItemClickListener(new FilterSelectListener());
                break;

            case 3:
                filterItems = FilterPresets.getInstance().presetsSet23();
                filterAdapter = new FilterAdapter(context, filterItems, sourceBitmap);
                filterList.setAdapter(filterAdapter);
                filterList.setOnItemClickListener(new FilterSelectListener());
                break;

            case 4:
                filterItems = FilterPresets.getInstance().presetsSet34();
                filterAdapter = new FilterAdapter(context, filterItems, sourceBitmap);
                filterList.setAdapter(filterAdapter);
                filterList.setOnItemClickListener(new FilterSelectListener());
                break;

            case 5:
                filterItems = FilterPresets.getInstance().presetsSet45();
                filterAdapter = new FilterAdapter(context, filterItems, sourceBitmap);
                filterList.setAdapter(filterAdapter);
                filterList.setOnItemClickListener(new FilterSelectListener());
                break;

            case 6:
                filterItems = FilterPresets.getInstance().presetsSet56();
                filterAdapter = new FilterAdapter(context, filterItems, sourceBitmap);
                filterList.setAdapter(filterAdapter);
                filterList.setOnItemClickListener(new FilterSelectListener());
                break;

            case 7:
                filterItems = FilterPresets.getInstance().presetsSet67();
                filterAdapter = new FilterAdapter(context, filterItems, sourceBitmap);
                filterList.setAdapter(filterAdapter);
                filterList.setOnItemClickListener(new FilterSelectListener());
                break;

            case 8:
                filterItems = FilterPresets.getInstance().presetsSet78();
                filterAdapter = new FilterAdapter(context, filterItems, sourceBitmap);
                filterList.setAdapter(filterAdapter);
                filterList.setOnItemClickListener(new FilterSelectListener());
                break;

            case 9:
                filterItems = FilterPresets.getInstance().presetsSetMisc();
                filterAdapter = new FilterAdapter(context, filterItems, sourceBitmap);
                filterList.setAdapter(filterAdapter);
                filterList.setOnItemClickListener(new FilterSelectListener());
                break;

            case 10:
                filterItems = FilterPresets.getInstance().presetsSet100();
                filterAdapter = new FilterAdapter(context, filterItems, sourceBitmap);
                filterList.setAdapter(filterAdapter);
                filterList.setOnItemClickListener(new FilterSelectListener());
                break;

            case 11:
                filterItems = FilterPresets.getInstance().presetsSet102();
                filterAdapter = new FilterAdapter(context, filterItems, sourceBitmap);
                filterList.setAdapter(filterAdapter);
                filterList.setOnItemClickListener(new FilterSelectListener());
                break;

            case 12:
                filterItems = FilterPresets.getInstance().presetsSet121();
                filterAdapter = new FilterAdapter(context, filterItems, sourceBitmap);
                filterList.setAdapter(filterAdapter);
                filterList.setOnItemClickListener(new FilterSelectListener());
                break;
        }
    }

    /**
     * Lists the top-level pack folders under stickersDir as categories. The path is built by plain
     * string concatenation, so stickersDir is joined straight onto the storage root.
     */
    public static void loadStickerCategories(){
        String rootPath =  Environment.getExternalStorageDirectory().toString() ;
        File targetLocation = new File(rootPath + ImageStorageUtils.stickersDir);

        File[] list = targetLocation.listFiles();
        ArrayList<StickerCategory> stickerPackList = new ArrayList<>();
        if (list != null) {

            for (File file : list)
                if (file.isDirectory() && !file.getName().equals("temp") && !file.getName().equals("abc")) {
                      stickerPackList.add(new StickerCategory(file.getName()));
                }

            // A new manager every time, because the previous one may still be attached elsewhere.
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            stickerCategoryRecycler.setLayoutManager(layoutManager);
            stickerCategoryRecycler.setItemAnimator(new DefaultItemAnimator());

            StickerPackAdapter stickerAdapter = new StickerPackAdapter(stickerPackList, context);
            stickerCategoryRecycler.setAdapter(stickerAdapter);

        } else {

            // With no readable folder, an empty adapter is still set, so the row clears instead of
            // keeping the abc list or an older list.
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            stickerCategoryRecycler.setLayoutManager(layoutManager);
            stickerCategoryRecycler.setItemAnimator(new DefaultItemAnimator());

            StickerPackAdapter stickerAdapter = new StickerPackAdapter(stickerPackList, context);
            stickerCategoryRecycler.setAdapter(stickerAdapter);

        }
    }

    /**
     * Lists the files in one pack's 256 folder as StickerItems: for pack p the folder is storage
     * root + stickersDir + p + /256. Subfolders are skipped. If the folder cannot be listed, the
     * previous adapter and list stay in place.
     */
    public static void loadStickers(String selectedPack){
        String rootPath =  Environment.getExternalStorageDirectory().toString() ;
        File targetLocation = new File(rootPath + ImageStorageUtils.stickersDir + selectedPack + "/256");
        File[] list = targetLocation.listFiles();
        ArrayList<StickerItem> stickerList = new ArrayList<>();
        if (list != null) {
            for (File file : list)
            {
                if (file.isFile())
                {
                    // Each item keeps the pack name and the bare file name.
                    stickerList.add(new StickerItem(selectedPack, file.getName()));
                }
            }
            layoutManager = new LinearLayoutManager(context , LinearLayoutManager.HORIZONTAL, false);

            stickerRecycler.setLayoutManager(layoutManager);
            stickerRecycler.setItemAnimator(new DefaultItemAnimator());
            stickerAdapter = new StickerAdapter(stickerList, context);
            stickerRecycler.setAdapter(stickerAdapter);
        }

    }

    /**
     * Same as loadStickers, but inside the abc folder: for pack p it reads storage root +
     * stickersDir + abc/ + p + /256. The StickerItem gets p without the abc/ prefix.
     */
    public static void loadAbcStickers(String selectedPack){
        String rootPath =  Environment.getExternalStorageDirectory().toString() ;
        File targetLocation = new File(rootPath + ImageStorageUtils.stickersDir + "abc/" + selectedPack + "/256");
        File[] list = targetLocation.listFiles();
        ArrayList<StickerItem> stickerList = new ArrayList<>();
        if (list != null) {
            for (File file : list)
            {
                if (file.isFile())
                {
                    stickerList.add(new StickerItem(selectedPack, file.getName()));
                }
            }
            layoutManager = new LinearLayoutManager(context , LinearLayoutManager.HORIZONTAL, false);

            stickerRecycler.setLayoutManager(layoutManager);
            stickerRecycler.setItemAnimator(new DefaultItemAnimator());
            stickerAdapter = new StickerAdapter(stickerList, context);
            stickerRecycler.setAdapter(stickerAdapter);
        }

    }

    /**
     * Lists the pack folders inside abc as categories. Only temp is excluded here, and an
     * unreadable folder still clears the row with an empty adapter.
     */
    public static void loadAbcCategories(){
        String rootPath =  Environment.getExternalStorageDirectory().toString() ;
        File targetLocation = new File(rootPath + ImageStorageUtils.stickersDir + "abc/");

        File[] list = targetLocation.listFiles();
        ArrayList<StickerCategory> stickerPackList = new ArrayList<>();
        if (list != null) {

            for (File file : list)
                if (file.isDirectory() && !file.getName().equals("temp")) {
                    stickerPackList.add(new StickerCategory(file.getName()));
                }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            stickerCategoryRecycler.setLayoutManager(layoutManager);
            stickerCategoryRecycler.setItemAnimator(new DefaultItemAnimator());

            AbcPackAdapter stickerAdapter = new AbcPackAdapter(stickerPackList, context);
            stickerCategoryRecycler.setAdapter(stickerAdapter);

        } else {

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            stickerCategoryRecycler.setLayoutManager(layoutManager);
            stickerCategoryRecycler.setItemAnimator(new DefaultItemAnimator());

            AbcPackAdapter stickerAdapter = new AbcPackAdapter(stickerPackList, context);
            stickerCategoryRecycler.setAdapter(stickerAdapter);

        }
    }

    /**
     * Category adapter used while abc packs are listed. It binds rows exactly as
     * StickerPackAdapter does and differs only in the click listener it attaches.
     */
    public static class AbcPackAdapter extends RecyclerView.Adapter {

        /**
         * Category list passed in by the loader; this adapter keeps the same list object.
         */
        public ArrayList<StickerCategory> items;

        public class AbcPackHolder extends RecyclerView.ViewHolder {

            public ImageView preview;
            public ImageView downloadIcon;
            public TextView nameText;

            /**
             * Holds the preview, download icon and name views of one category row.
             */
            public AbcPackHolder(View view){
                super(view);
                preview = (ImageView) view.findViewById(R.id.imgCategoryPreview);
                downloadIcon = (ImageView) view.findViewById(R.id.download_icon);
                nameText = (TextView) view.findViewById(R.id.txtCategoryName);
                LinearLayout downloadProgress = (LinearLayout)view.findViewById(R.id.LL_Progress);
                ProgressBar progress = (ProgressBar)view.findViewById(R.id.progressBar2);

            }
        }

        public AbcPackAdapter(ArrayList<StickerCategory> data, Context context) {
            this.items = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.xpro_sticker_category_list, parent, false);
            AbcPackAdapter.AbcPackHolder viewHolder = new AbcPackHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AbcPackAdapter.AbcPackHolder holder = (AbcPackAdapter.AbcPackHolder) viewHolder;
            try {
                final String packName;
                packName = items.get(position).categoryName;
                // The category name is kept as the preview tag, so handlers can read it from the
                // view.
                holder.preview.setTag(""+items.get(position).categoryName);

                holder.nameText.setText(""+packName);

                // Reset to visible on every bind because holders are reused; it is hidden only
                // when the preview file exists in storage.
                holder.downloadIcon.setVisibility(View.VISIBLE);
                if(currentMode.equals("Sticker")){
                    boolean exists = ImageStorageUtils.stickerExistsInStorage(packName , "pr/1.png");
                    if(exists){
                        holder.downloadIcon.setVisibility(View.GONE);
                        String rootPath =  Environment.getExternalStorageDirectory().toString() ;
                        Uri PreviewURI = Uri.fromFile(new File(rootPath+ImageStorageUtils.stickersDir+ packName+"/pr/1.png"));
                        holder.preview.setImageURI(PreviewURI);
                    }
                }else{
                    boolean exists = ImageStorageUtils.stickerExistsInStorage("abc/"+ packName , "pr/1.png");
                    if(exists){
                        holder.downloadIcon.setVisibility(View.GONE);
                        String rootPath =  Environment.getExternalStorageDirectory().toString() ;
                        Uri PreviewURI = Uri.fromFile(new File(rootPath+ImageStorageUtils.stickersDir+"abc/"+ packName+"/pr/1.png"));
                        holder.preview.setImageURI(PreviewURI);
                    }
                }

                // A new listener is created on each bind with this adapter and the current
                // position.
                holder.preview.setOnClickListener(new AbcPackClickListener(this, position));

            }catch (Exception e){
                // A failure in one row is printed and leaves that row partly bound; the other rows
                // are unaffected.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // One row per category folder found by the loader; an empty list gives an empty row.
            return items.size();
        }

    }

    /**
     * Category adapter used while sticker packs are listed; rows bind as in AbcPackAdapter, and a
     * click goes to StickerPackClickListener.
     */
    public static class StickerPackAdapter extends RecyclerView.Adapter {

        public ArrayList<StickerCategory> items;

        public class StickerPackHolder extends RecyclerView.ViewHolder {

            public ImageView preview;
            public ImageView downloadIcon;
            public TextView nameText;

            /**
             * Holds the preview, download icon and name views of one category row.
             */
            public StickerPackHolder(View view){
                super(view);
                preview = (ImageView) view.findViewById(R.id.imgCategoryPreview);
                downloadIcon = (ImageView) view.findViewById(R.id.download_icon);
                nameText = (TextView) view.findViewById(R.id.txtCategoryName);
                LinearLayout downloadProgress = (LinearLayout)view.findViewById(R.id.LL_Progress);
                ProgressBar progress = (ProgressBar)view.findViewById(R.id.progressBar2);

            }
        }

        public StickerPackAdapter(ArrayList<StickerCategory> data, Context context) {
            this.items = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.xpro_sticker_category_list, parent, false);
            StickerPackAdapter.StickerPackHolder viewHolder = new StickerPackAdapter.StickerPackHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            StickerPackAdapter.StickerPackHolder holder = (StickerPackAdapter.StickerPackHolder) viewHolder;
            try {
                final String packName;
                packName = items.get(position).categoryName;
                holder.preview.setTag(""+items.get(position).categoryName);

                holder.nameText.setText(""+packName);

                // Reset on every bind because holders are reused; the icon is hidden only when the
                // preview file exists.
                holder.downloadIcon.setVisibility(View.VISIBLE);

                if(currentMode.equals("Sticker")){
                    boolean exists = ImageStorageUtils.stickerExistsInStorage(packName , "pr/1.png");
                    if(exists){
                        holder.downloadIcon.setVisibility(View.GONE);
                        String rootPath =  Environment.getExternalStorageDirectory().toString() ;
                        Uri PreviewURI = Uri.fromFile(new File(rootPath+ImageStorageUtils.stickersDir+ packName+"/pr/1.png"));
                        holder.preview.setImageURI(PreviewURI);
                    }
                }else{
                    boolean exists = ImageStorageUtils.stickerExistsInStorage("abc/"+ packName , "pr/1.png");
                    if(exists){
                        holder.downloadIcon.setVisibility(View.GONE);
                        String rootPath =  Environment.getExternalStorageDirectory().toString() ;
                        Uri PreviewURI = Uri.fromFile(new File(rootPath+ImageStorageUtils.stickersDir+"abc/"+ packName+"/pr/1.png"));
                        holder.preview.setImageURI(PreviewURI);
                    }
                }

                // A new listener is created on each bind with this adapter and the current
                // position.
                holder.preview.setOnClickListener(new StickerPackClickListener(this, position));

            }catch (Exception e){
                // A failure in one row is printed and leaves that row partly bound.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * Three paths. loadInterstitial asks AdManager for an interstitial with an
     * InterstitialSaveListener. Otherwise, showLoadedInterstitial shows an ad that is already
     * loaded with a LoadedInterstitialSaveListener. Otherwise, showStartAppAd runs in automatic
     * mode with an AdDisplayHandler. Each listener is built on this fragment.
     */
    public void showAd(boolean loadInterstitial, boolean showLoadedInterstitial){
            if(loadInterstitial){
                AdManager.showInterstitial(new InterstitialSaveListener(this));

            }else if(showLoadedInterstitial){
                if(AdManager.interstitialAd.isAdLoaded()){
                    AdManager.showAdWithCallback(new LoadedInterstitialSaveListener(this));

                }else{
                    // With nothing loaded, it falls back to the third path. The recursion is one
                    // level deep, because both flags are then false.
                    showAd(false, false);
                }
            }else{
                AdManager.showStartAppAd( getActivity(), StartAppAd.AdMode.AUTOMATIC,
                        new AdDisplayHandler(this));
            }

    }

    /**
     * Builds and stores the final image and is run by SaveImageTask. It expects showProgress to
     * have run, since each path that reaches the file write dismisses progressDialog.
     */
    public void saveFinalImage() {
        closeTextButton.setVisibility(View.GONE);
        Bitmap mBitmap = null;
        // The overlay bitmap takes the container's size, and the container's drawing cache
        // (enabled in onCreateView) is copied in at the top-left.
        Bitmap drawingBitmap = Bitmap.createBitmap(drawingContainer.getWidth() , drawingContainer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawingBitmap);
        canvas.drawBitmap(drawingContainer.getDrawingCache(), 0, 0, null);

        try {
            // capture waits for the GPU view to render a frame, which is why it can throw
            // InterruptedException.
            mBitmap = gpuImageView.capture();

            // The result takes the captured size. The filter image is drawn with an identity
            // Matrix, and the overlay is drawn on top at 0,0, so overlay pixels beyond the
            // captured width or height are cut off.
            Bitmap resultBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(resultBitmap);
            canvas2.drawBitmap(mBitmap, new Matrix(), null);
            canvas2.drawBitmap(drawingBitmap, 0, 0 , null);
            mBitmap = resultBitmap;
            Log.i("TAG", "Image Created");
        }catch (InterruptedException e){
            e.printStackTrace();
            // Without a captured filter image only the overlay drawing is saved
            mBitmap = drawingBitmap;
        }

        // code for saving picture that we got in bitmap by drawing on canvas.

        String FinalURI;
        Random r = new Random();
        int min = 1000000, max = 5000000;
        // nextInt(4000001) returns 0 to 4000000, and adding min puts the number in 1000000 to
        // 5000000. A draw of 234567 gives photox_1234567.jpg.
        int i1 = r.nextInt(max - min + 1) + min;

        FinalURI = "photox_"+i1+".jpg";

        String baseDir = android.os.Environment.getExternalStorageDirectory().toString();
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

        try {
            String storagePath =  baseDir.toString();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG at quality 100, compressed into memory first so the file receives the bytes in
            // one write.
            mBitmap.compress(compressFormat, 100, bytes);
            File fol = new File(storagePath+"/ColorSplash/Gallery/");
            // mkdirs also creates any missing parent folders.
            if (!fol.exists()) {
                fol.mkdirs();
            }

            File f = new File(fol, FinalURI);
            File file = new File(f.getPath());

            try {
                // A failure here is only printed; opening the stream below decides whether the
                // save goes on.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream fo = null;
            try {
                fo = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                // Nothing can be saved: the dialog goes and the user stays in the editor.
                e.printStackTrace();
                progressDialog.dismiss();
                return;
            }
            try {
                // The inner finally closes the stream even when write throws, and the outer catch
                // then handles both write and close failures.
                try {
                    fo.write(bytes.toByteArray());
                } finally {
                    fo.close();
                }
                Log.e("Success", "Final Image Saved - "+ FinalURI);
            } catch (IOException e) {
                // A failed write (a full disk) is not shown or registered as a saved image.
                e.printStackTrace();
                progressDialog.dismiss();
                return;
            }
            // Dismisses only if the dialog is still up, since it may already have been closed.
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }

            // The saved bitmap becomes the shared thumbnail, and the full file path goes to
            // FinalImageActivity as the FinalURI extra.
            ImageStorageUtils.thumbnailBitmap = mBitmap;
            finalImageIntent = new Intent(getActivity(), FinalImageActivity.class);
            finalImageIntent.putExtra("FinalURI" , storagePath+"/ColorSplash/Gallery/"+FinalURI);
            startActivity(finalImageIntent);

            // Register the saved image with the system gallery
            ContentValues localContentValues = new ContentValues();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date = sdf.parse("09/12/2018");
            SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM dd, yyyy");
            String sCurrentFinalDate = sdf1.format(date);

            // Title, display name and description all carry the generated file name.
            localContentValues.put(MediaStore.Images.Media.TITLE, FinalURI);
            localContentValues.put(MediaStore.Images.Media.DISPLAY_NAME, FinalURI);
            localContentValues.put(MediaStore.Images.Media.DESCRIPTION, FinalURI);
            localContentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, sCurrentFinalDate);
            localContentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, "");
            localContentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, "");
            localContentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            localContentValues.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            File parent = file.getParentFile();
            String path = parent.toString().toLowerCase();
            String name = parent.getName().toLowerCase();
            // The bucket id is the hashCode of the lower-cased folder path, and the bucket name is
            // the lower-cased folder name, so every saved image groups under one gallery album.
            localContentValues.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
            localContentValues.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
            ContentResolver resolver = getActivity().getContentResolver();
            // _size and _data are raw column names, filled with the length and absolute path of
            // the written file.
            localContentValues.put("_size", Long.valueOf(file.length()));
            localContentValues.put("_data", file.getAbsolutePath());
            // Inserts the gallery row for the new file into external image storage.
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
            // Finishes the host activity once FinalImageActivity has been started and the gallery
            // row inserted.
            getActivity().finish();

            FinalURI =  file.getPath();

        } catch (NullPointerException e){
            // A NullPointerException anywhere in the block, for example getActivity() returning
            // null after the fragment is detached, ends the save with only a log line.
            Log.e("error", "SAve to disk");
        } catch (ParseException e) {
            // Only sdf.parse in the block declares ParseException.
            e.printStackTrace();
        }

        Log.i("TAG", "Image Created");
    }

    /**
     * A dialog that neither the back key nor an outside touch can close; only saveFinalImage
     * dismisses it.
     */
    public void showProgress(){
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Dispatches each slider change by currentEffect, and an unknown or empty effect does nothing.
     * An adjustment stores the value, updates the label, pushes the value to the filter through
     * its binder if setupFilters has run, and asks gpuImageView to render again. Opacity instead
     * sets the bubble's alpha, e.g. 128 of 255 gives an alpha near 0.502 and a label of 50%.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.currentEffect){
            case "Brightness":
                this.brightnessValue = progress;
                this.valueText.setText(""+ brightnessValue);
                if(brightnessBinder !=null)
                    brightnessBinder.setValue(brightnessValue);
                // Filter parameters change in place, so the GPU view must be asked to draw again
                // to show them.
                gpuImageView.requestRender();
                break;
            case "Contrast":
                this.contrastValue = progress;
                this.valueText.setText(""+ contrastValue);
                if(contrastBinder !=null)
                    contrastBinder.setValue(contrastValue);
                gpuImageView.requestRender();
                break;
            case "Saturation":
                this.saturationValue = progress;
                this.valueText.setText(""+ saturationValue);
                if(saturationBinder !=null)
                    saturationBinder.setValue(saturationValue);
                gpuImageView.requestRender();
                break;
            case "Vignette":
                this.vignetteValue = progress;
                this.valueText.setText(""+ vignetteValue);
                if(vignetteBinder !=null)
                    vignetteBinder.setValue(vignetteValue);
                gpuImageView.requestRender();
                break;
            case "Opacity":
                this.opacityValue = progress;
                int opacityPercentage = (opacityValue*100)/255;
                this.valueText.setText(""+ opacityPercentage+ "%");
                // Uses the slider's current max, so the ratio stays between 0 and 1 whatever range
                // the slider holds.
                textBubble.setAlpha((float) valueSeekBar.getProgress() / seekBar.getMax());
                break;
        }
    }

    /**
     * Nothing is needed when a drag starts; each step is handled in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Nothing is needed when a drag ends; the last step has already been applied.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Builds a new filter chain in fixed order and installs it on gpuImageView, replacing any
     * earlier chain. The binders are recreated together with their filters.
     */
    public final void setupFilters(){
        // Base Filter Created
        baseFilter = new GPUImageToneCurveFilter();

        // Contrast Created
        contrastFilter = new GPUImageContrastFilter(1.0f);
        contrastBinder = new FilterControl(contrastFilter);

        // Brightness Created
        brightnessFilter = new GPUImageBrightnessFilter(0.0f);
        brightnessBinder = new FilterControl(brightnessFilter);

        // Saturation Created
        saturationFilter = new GPUImageSaturationFilter(1.0f);
        saturationBinder = new FilterControl(saturationFilter);

        // Vignette Created
        PointF centerPoint = new PointF();
        // The vignette is centred at (0.5, 0.5) in normalised image coordinates, in black, with
        // start 0.0 and end 1.0. vignetteBinder then applies the stored vignetteValue, 75 by
        // default.
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        float[] vignetteColor =  new float[]{0.0f, 0.0f, 0.0f};
        vignetteFilter = new GPUImageVignetteFilter(centerPoint , vignetteColor ,0.0f, 1.0f);
        vignetteBinder = new FilterControl(vignetteFilter);
        vignetteBinder.setValue(vignetteValue);

        // Now we Add All Filters to a FilterChain
        filterChain = new GPUImageFilterGroup(null);
        filterChain.addFilter(baseFilter);
        filterChain.addFilter(contrastFilter);
        filterChain.addFilter(brightnessFilter);
        filterChain.addFilter(saturationFilter);
        filterChain.addFilter(vignetteFilter);

        // Replaces the filter on the view, so any earlier chain and its settings stop applying.
        gpuImageView.setFilter(filterChain);

    }

    /**
     * Callback from TextEditDialog. The view is the bubble passed in LL_AddText; it takes the new
     * text, and the frame is made visible again.
     */
    @Override
    public void onTextEdited(View view, String text) {
        // This local shadows the static textBubble; both refer to the same view when the dialog
        // was opened from LL_AddText.
        TextView textBubble = (TextView) view;
        textBubble.setText(text);
        textFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Runs saveFinalImage on a worker thread after showing the progress dialog. AsyncTask calls
     * onPreExecute on the UI thread before doInBackground starts, so progressDialog exists by the
     * time the save needs it.
     */
    public class SaveImageTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] params) {
            try {
                // Exceptions escaping the save are printed, and the task result is always null.
                StickerEditorFragment.this.saveFinalImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            StickerEditorFragment.this.showProgress();
        }
    }
}
