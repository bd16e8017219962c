/*
 * Runs the last editing screen over one image. ImageStorageUtils.thumbnailBitmap is shown in a GPU
 * view behind a five-filter chain, with stickers and a draggable text bubble in an overlay
 * container. Menu taps go to onClick, which swaps panels with animateOut and records the open
 * panel in menuState so the confirm button climbs back one level per press. A single SeekBar
 * serves every adjustment, and filterName tells onProgressChanged which value to update.
 * PhotoSaveTask calls saveFinalImage, which merges the filtered image with the overlay, writes a
 * JPEG, registers it and opens the result screen.
 */
package app.editor.main.filter;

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
import android.view.ViewTreeObserver;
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

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.fragments.filter.SquareStickerSupplierFragment;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;
import com.draronor.babyboykidsphotosuit.vq1.stickerView.StickerView;
import com.startapp.android.publish.adsCommon.StartAppAd;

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
import app.pip.adapters.FontAdapter;
import app.pip.adapters.StickerAdapter;
import app.util.ImageStorageUtils;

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
 * Editor screen for filters, brightness-type sliders, stickers and a movable text bubble over one
 * image. Most views and helpers are static so that static methods such as showFilterPresets,
 * animateOut and the sticker loaders can reach them without an instance. A second instance
 * overwrites those statics, so only the most recently created one is driven by them.
 */
public class FinalImageFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, TextEditDialog.TextEditListener {

    /**
     * Static like the other top-bar views, so onClick and the static helpers share one reference.
     * Every preset-group tap hides it, and only bindTopBar makes it visible, so it stays hidden
     * until the view is built again.
     */
    public static ImageView resetButton;
    /**
     * Its icon tracks depth: ic_next while the main menu shows, ic_true inside any panel. onClick
     * switches it to ic_true on every tap before the switch runs, and the back branches that reach
     * state 0 set ic_next again.
     */
    public static ImageView confirmButton;
    /**
     * Editor area that LL_Supplier hides when the download list opens. Nothing in this class shows
     * it again.
     */
    public static RelativeLayout mainContainer;
    /**
     * Holds the download list, which LL_Supplier makes visible in place of mainContainer.
     */
    public static FrameLayout downloadContainer;

    /**
     * Names the adjustment the shared slider drives: "Brightness", "Contrast", "Saturation",
     * "Vignette" or "Opacity". The empty string matches no case in onProgressChanged or ic_clear,
     * and onClick relies on that while it changes the slider max.
     */
    public String filterName = "";
    /**
     * Codes read by the back button: 0 main menu, 1 filter groups, 2 adjustment slider, 3 sticker
     * categories, 4 sticker list, 5 text menu, 6 top list, 7 opacity slider, 8 font list, 9
     * download screen, 11 letter categories, 12 presets of one filter group.
     */
    public static int menuState = 0;
    public static int clickCount = 1;
    /**
     * Brightness, contrast and saturation are slider positions from 0 to 100 that start at 50, the
     * value ic_clear restores. onProgressChanged stores each new position here and passes it to
     * the matching FilterControl. Opening a slider reads the stored value back into the bar.
     */
    public int brightnessValue = 50;
    public int contrastValue = 50;
    public int saturationValue = 50;
    /**
     * Runs from 0 to 75 and starts at 75, the slider maximum. initFilterChain applies it to the
     * vignette filter each time the chain is rebuilt.
     */
    public int vignetteValue = 75;
    /**
     * Text opacity on a 0–255 scale, starting fully opaque. The bubble's alpha is this value over
     * 255, so 255 gives 1.0 and 0 hides the text.
     */
    public int opacityValue = 255;
    /**
     * Either "Sticker" or "ABC". onClick sets it before a category strip loads. The category
     * adapters pick the sticker root or the abc folder by it, and AbcCategoryClickListener uses it
     * to choose which loader runs.
     */
    public static String currentCategory = "Sticker";

    /**
     * Host activity, stored statically in onCreateView. animateOut, the sticker loaders and
     * showFilterPresets all read it, so none of them may run before a view of this fragment has
     * been created.
     */
    public static Context context;
    public LinearLayout toolbarArea;
    /**
     * Container of the overlay. onCreateView enables its drawing cache, and saveFinalImage copies
     * that cache over the filtered capture, so whatever this container draws ends up in the saved
     * file.
     */
    public RelativeLayout drawingContainer;
    public static RecyclerView stickerRecycler;
    public static RecyclerView fontsRecycler;
    public static RecyclerView topRecycler;
    /**
     * Close button beside the text bubble. The text menu shows it only when the bubble holds text.
     * Going back from the text menu and saveFinalImage both hide it, and tapping it hides the
     * whole text frame.
     */
    public static ImageView textCloseButton;

    /**
     * Menu bar inflated into toolbarArea. Every panel, recycler and slider below is looked up
     * inside it, so they exist only after initMenuViews has run.
     */
    public static View menuView;
    public static LinearLayout mainMenuLayout;
    /**
     * Slider panel shared by brightness, contrast, saturation, vignette and text opacity. All of
     * them use the same seekBar and value text, so only one adjustment can be open at a time.
     */
    public static LinearLayout blurLayout;
    public LinearLayout brightnessLayout;
    public LinearLayout contrastLayout;
    public LinearLayout saturationLayout;
    public LinearLayout vignetteLayout;
    public LinearLayout textLayout;
    public LinearLayout curveLayout;
    public static LinearLayout stickerLayout;
    public static LinearLayout supplierLayout;
    public static LinearLayout abcLayout;

    /**
     * Twelve buttons, each opening one preset group whose id matches its number. initMenuViews
     * registers this fragment as their click listener.
     */
    public static ImageView acvPreview1;
    public static ImageView acvPreview2;
    public static ImageView acvPreview3;
    public static ImageView acvPreview4;
    public static ImageView acvPreview5;
    public static ImageView acvPreview6;
    public static ImageView acvPreview7;
    public static ImageView acvPreview8;
    public static ImageView acvPreview9;
    public static ImageView acvPreview10;
    public static ImageView acvPreview11;
    public static ImageView acvPreview12;

    /**
     * Adapter of the sticker list on screen. loadStickerItems or loadAbcStickers replaces it on
     * every successful folder load.
     */
    public static StickerAdapter stickerAdapter;
    /**
     * Thumbnail adapter of the open preset group. showFilterPresets builds a new one for every
     * group, and the preset click listeners set its selectedIndex to the tapped position.
     */
    public static FilterAdapter filterThumbAdapter;

    /**
     * One field shared by every list setup. Each load creates a new manager and stores it here, so
     * the field holds only the last one made, while each recycler keeps the manager it was given.
     */
    public static LinearLayoutManager layoutManager;

    /**
     * Image the preset thumbnails are drawn from. onCreateView points it at the shared thumbnail
     * before any group can open.
     */
    public static Bitmap sourceBitmap;

    public ImageView tempImageView;
    /**
     * GPU view that shows the image through filterGroup. It is static so the preset click
     * listeners can set the group on it again.
     */
    public static GPUImageView gpuImageView;

    /**
     * Horizontal list of preset thumbnails. showFilterPresets swaps its adapter and its item
     * listener together when a group opens.
     */
    public static HListView curveList;
    public static LinearLayout filterMainLayout;
    public static LinearLayout filterMenuLayout;
    public static LinearLayout filterSubMenuLayout;

    /**
     * Presets of the open group. The click listeners read filterList.get(position).resource, so
     * this field must hold the same list filterThumbAdapter was built from. showFilterPresets
     * assigns both together.
     */
    public static List<FilterPreset> filterList;
    public static RecyclerView stickerCategoryRecycler;

    /**
     * First filter of the chain. Preset clicks load a curve resource into it, and initFilterChain
     * replaces it with a fresh filter, which drops any curve chosen before.
     */
    public static GPUImageToneCurveFilter baseFilter;
    public GPUImageContrastFilter contrastFilter;
    public GPUImageBrightnessFilter brightnessFilter;
    public GPUImageSaturationFilter saturationFilter;
    public GPUImageVignetteFilter vignetteFilter;
    /**
     * Chain of the base, contrast, brightness, saturation and vignette filters. initFilterChain
     * rebuilds it and sets it on gpuImageView.
     */
    public static GPUImageFilterGroup filterGroup;
    /**
     * Each control wraps the filter built next to it and turns a slider position into that
     * filter's setting. onProgressChanged checks them for null before use.
     */
    public FilterControl contrastControl;
    public FilterControl brightnessControl;
    public FilterControl vignetteControl;
    public FilterControl saturationControl;

    public static LinearLayout stickerCategoryLayout;
    public static StickerView stickerView;

    public static LinearLayout textMainLayout;
    public LinearLayout addTextLayout;
    public LinearLayout fontStyleLayout;
    public LinearLayout textColorLayout;
    public LinearLayout textOpacityLayout;
    public FrameLayout textFrame;
    /**
     * The visible text. onTextEdited writes confirmed text into it, and the opacity slider sets
     * its alpha.
     */
    public static TextView textBubble;
    public ImageView clearButton;
    public TextEditDialog textEditDialog;
    public SeekBar seekBar;
    public TextView progressValueText;
    /**
     * Most recent animation from animateOut. Each call replaces it, while the animating view keeps
     * its own reference.
     */
    public static Animation slideAnimation;
    /**
     * Goes false when the close button hides the text frame and back to true when Add Text
     * restores it.
     */
    public Boolean textVisible = true;
    /**
     * Created by showLoadingDialog before the save. saveFinalImage dismisses it after the write,
     * or where opening or writing the file fails.
     */
    public ProgressDialog progressDialog;
    public boolean ready = true;

    /**
     * Static entry that rebuilds the chain of the given fragment, which replaces all five filters
     * and their controls.
     */
    public static void applyFilterChain(FinalImageFragment fragment) {
        fragment.initFilterChain();
    }

    /**
     * Builds the screen in a fixed order: context and filterList first, then the top bar and view
     * bindings, the image, the menus, sourceBitmap and finally the filter chain. initMenuViews
     * adds its menu to toolbarArea, and initFilterChain sets the group on gpuImageView, so both
     * must follow bindViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Everything inside the try is one chain. An exception at any step leaves the later steps
        // undone, but the inflated view is still returned.
        View view = inflater.inflate(R.layout.square_fragment_final_image, container, false);
        try {
            //Initializing Context
            context = getActivity();

            // A starting list so the field is never null before a group opens. showFilterPresets
            // replaces it.
            filterList = FilterPresets.getInstance().acvPresets();

            //Setting Toolbar Text
            getActivity().setTitle("Filters");

            //Binding Toolbar Menu
            bindTopBar(view);

            //Binding Views
            bindViews(view);

            //Initializing Display
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();

            tempImageView = (ImageView) view.findViewById(R.id.imgTemp);

            // ImageStorageUtils.thumbnailBitmap must be set before this fragment is created. If it
            // is null, the NullPointerException here is caught and the menus and filter chain are
            // never built.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ImageStorageUtils.thumbnailBitmap.getWidth(), ImageStorageUtils.thumbnailBitmap.getHeight());

            tempImageView.setImageBitmap(ImageStorageUtils.thumbnailBitmap);

            // The pre-draw listener fires before the next frame is drawn, once the temp image has
            // been laid out with the thumbnail. It receives this fragment.
            ViewTreeObserver vto = tempImageView.getViewTreeObserver();

            vto.addOnPreDrawListener(new MeasureLayoutPreDrawListener(this));

            // saveFinalImage reads getDrawingCache from this container, which needs the cache
            // enabled.
            drawingContainer.setDrawingCacheEnabled(true);
            drawingContainer.buildDrawingCache();

            //Initializing Menu Views
            initMenuViews();

            // Must be set before any preset group opens, since showFilterPresets renders its
            // thumbnails from this bitmap.
            sourceBitmap = ImageStorageUtils.thumbnailBitmap;

            //Initializing Filter Chain
            initFilterChain();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Outside the try, so it still runs when setup fails.
        setHasOptionsMenu(true);

        return view;
    }

    //Binding Toolbar Menu
    public void bindTopBar(View view) {
        // Stored in static fields. Both buttons send their taps to onClick, where their ids select
        // the back case and the reset case.
        resetButton = (ImageView) view.findViewById(R.id.imgReset);
        confirmButton = (ImageView) view.findViewById(R.id.imgButtonImage);
        TextView headerTv = (TextView) view.findViewById(R.id.txtHeaderName);
        headerTv.setText("Insta Lab");
        // The screen opens on the main menu, so the confirm icon starts as ic_next.
        confirmButton.setImageResource(R.drawable.ic_next);
        resetButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    //Binding Views
    public void bindViews(View view) {
        // All views here come from the fragment layout, not the menu. gpuImageView is static, so
        // binding a newer instance points the static filter listeners at the newer view.
        gpuImageView = (GPUImageView) view.findViewById(R.id.MainGPUImageView);
        toolbarArea = (LinearLayout) view.findViewById(R.id.toolbar_area);
        drawingContainer = (RelativeLayout) view.findViewById(R.id.drawing_view_container);
        stickerView = (StickerView) view.findViewById(R.id.sticker_view);
        textFrame = (FrameLayout) view.findViewById(R.id.FrameLayoutText);
        textCloseButton = (ImageView) view.findViewById(R.id.imgTextClose);
        textBubble = (TextView) view.findViewById(R.id.textbubble);
        downloadContainer = (FrameLayout) view.findViewById(R.id.DownloadFragment);
        mainContainer = (RelativeLayout) view.findViewById(R.id.MainContainerArea);
        // The drag listener sits on the frame around the bubble, so the bubble and the close
        // button move together.
        textFrame.setOnTouchListener(new DragTouchListener());
        textCloseButton.setOnClickListener(this);
    }

    //Initializing Menu Views
    public void initMenuViews() {
        // One try covers all lookups. A missing id stops every binding after it, including the
        // click listeners at the end.
        try {
            //Inflating Menu View
            LayoutInflater menuInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false, so inflate returns the menu itself with toolbarArea's layout
            // params. addView below attaches it.
            menuView = menuInflater.inflate(R.layout.bokhe_final_image_menu, toolbarArea, false);

            //Adding View to Menu Area
            toolbarArea.addView(menuView);

            //Initializing Menu Item Views
            mainMenuLayout = (LinearLayout) menuView.findViewById(R.id.LL_MainMenu);
            blurLayout = (LinearLayout) menuView.findViewById(R.id.fragment_Blur);
            brightnessLayout = (LinearLayout) menuView.findViewById(R.id.LL_Brightness);
            contrastLayout = (LinearLayout) menuView.findViewById(R.id.LL_Contrast);
            saturationLayout = (LinearLayout) menuView.findViewById(R.id.LL_Saturation);
            vignetteLayout = (LinearLayout) menuView.findViewById(R.id.LL_Vignette);
            textLayout = (LinearLayout) menuView.findViewById(R.id.LL_Text);
            curveLayout = (LinearLayout) menuView.findViewById(R.id.LL_Curve);
            stickerLayout = (LinearLayout) menuView.findViewById(R.id.LL_Sticker);
            supplierLayout = (LinearLayout) menuView.findViewById(R.id.LL_Supplier);
            abcLayout = (LinearLayout) menuView.findViewById(R.id.LL_ABC);
            filterMainLayout = (LinearLayout) menuView.findViewById(R.id.LL_FilterMainMenu);
            filterMenuLayout = (LinearLayout) menuView.findViewById(R.id.LL_FilterMenu);
            filterSubMenuLayout = (LinearLayout) menuView.findViewById(R.id.LL_FilterSubMenu);
            stickerCategoryLayout = (LinearLayout) menuView.findViewById(R.id.StickerCategory);
            stickerCategoryRecycler = (RecyclerView) menuView.findViewById(R.id.Sticker_Category_recycler_view);
            stickerRecycler = (RecyclerView) menuView.findViewById(R.id.Sticker_recycler_view);
            curveList = (HListView) menuView.findViewById(R.id.curve_List);
            clearButton = (ImageView) menuView.findViewById(R.id.ic_clear);
            seekBar = (SeekBar) menuView.findViewById(R.id.seekbar);
            progressValueText = (TextView) menuView.findViewById(R.id.txtProgressValue);
            textMainLayout = (LinearLayout) menuView.findViewById(R.id.LL_TextMainLayout);
            addTextLayout = (LinearLayout) menuView.findViewById(R.id.LL_AddText);
            fontStyleLayout = (LinearLayout) menuView.findViewById(R.id.LL_FontStyle);
            textColorLayout = (LinearLayout) menuView.findViewById(R.id.LL_TextColor);
            textOpacityLayout = (LinearLayout) menuView.findViewById(R.id.LL_TextOpacity);
            fontsRecycler = (RecyclerView) menuView.findViewById(R.id.Fonts_recycler_view);
            topRecycler = (RecyclerView) menuView.findViewById(R.id.top_recycler_view);
            // Created here but bound to textBubble only when Add Text is pressed while the text is
            // visible.
            textEditDialog = new TextEditDialog(getActivity());
            acvPreview1 = (ImageView) menuView.findViewById(R.id.img_acv1);
            acvPreview2 = (ImageView) menuView.findViewById(R.id.img_acv2);
            acvPreview3 = (ImageView) menuView.findViewById(R.id.img_acv3);
            acvPreview4 = (ImageView) menuView.findViewById(R.id.img_acv4);
            acvPreview5 = (ImageView) menuView.findViewById(R.id.img_acv5);
            acvPreview6 = (ImageView) menuView.findViewById(R.id.img_acv6);
            acvPreview7 = (ImageView) menuView.findViewById(R.id.img_acv7);
            acvPreview8 = (ImageView) menuView.findViewById(R.id.img_acv8);
            acvPreview9 = (ImageView) menuView.findViewById(R.id.img_acv9);
            acvPreview10 = (ImageView) menuView.findViewById(R.id.img_acv10);
            acvPreview11 = (ImageView) menuView.findViewById(R.id.img_acv11);
            acvPreview12 = (ImageView) menuView.findViewById(R.id.img_acv12);

            // All twelve preview buttons share this fragment's onClick, where each id picks its
            // group number.
            acvPreview1.setOnClickListener(this);
            acvPreview2.setOnClickListener(this);
            acvPreview3.setOnClickListener(this);
            acvPreview4.setOnClickListener(this);
            acvPreview5.setOnClickListener(this);
            acvPreview6.setOnClickListener(this);
            acvPreview7.setOnClickListener(this);
            acvPreview8.setOnClickListener(this);
            acvPreview9.setOnClickListener(this);
            acvPreview10.setOnClickListener(this);
            acvPreview11.setOnClickListener(this);
            acvPreview12.setOnClickListener(this);
            // Needs fontsRecycler, which is looked up above.
            loadFonts();

            //Setting Click Events to Menu Items
            curveLayout.setOnClickListener(this);
            brightnessLayout.setOnClickListener(this);
            contrastLayout.setOnClickListener(this);
            saturationLayout.setOnClickListener(this);
            vignetteLayout.setOnClickListener(this);
            textLayout.setOnClickListener(this);
            clearButton.setOnClickListener(this);
            stickerLayout.setOnClickListener(this);
            addTextLayout.setOnClickListener(this);
            fontStyleLayout.setOnClickListener(this);
            textColorLayout.setOnClickListener(this);
            textOpacityLayout.setOnClickListener(this);
            supplierLayout.setOnClickListener(this);
            abcLayout.setOnClickListener(this);
            // One listener for the single slider. filterName decides which adjustment a change
            // reaches.
            seekBar.setOnSeekBarChangeListener(this);
            // Assigned last, after the dialog is created above, so confirmations reach
            // onTextEdited.
            textEditDialog.listener = this;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Initiating Filter Chain
    public final void initFilterChain() {

        // Builds a fresh chain on each call. Contrast 1.0, brightness 0.0 and saturation 1.0 leave
        // the image unchanged, and only the vignette gets its stored value below. A rebuilt chain
        // therefore starts without any preset curve or earlier brightness, contrast or saturation
        // change.
        baseFilter = new GPUImageToneCurveFilter();

        contrastFilter = new GPUImageContrastFilter(1.0f);

        contrastControl = new FilterControl(contrastFilter);

        brightnessFilter = new GPUImageBrightnessFilter(0.0f);

        brightnessControl = new FilterControl(brightnessFilter);

        saturationFilter = new GPUImageSaturationFilter(1.0f);

        saturationControl = new FilterControl(saturationFilter);

        // The vignette is centered on the middle of the image in 0–1 coordinates, with a black
        // color, start 0 and end 1.
        PointF center = new PointF();
        center.x = 0.5f;
        center.y = 0.5f;
        vignetteFilter = new GPUImageVignetteFilter(center, new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 1f);

        vignetteControl = new FilterControl(vignetteFilter);

        // Applies the stored vignette value (default 75) at build time, so the image matches the
        // slider before it is touched.
        vignetteControl.setValue(vignetteValue);

        // The five filters go into the group in this fixed order, and the group is then set on the
        // view; the controls above keep references to the same filter objects.
        filterGroup = new GPUImageFilterGroup(null);

        filterGroup.addFilter(baseFilter);
        filterGroup.addFilter(contrastFilter);
        filterGroup.addFilter(brightnessFilter);
        filterGroup.addFilter(saturationFilter);
        filterGroup.addFilter(vignetteFilter);

        // Replaces whatever group the view showed. Later changes go through the controls, which
        // hold the same filter objects.
        gpuImageView.setFilter(filterGroup);
    }

    //Click Event Handling Implementation
    @Override
    public void onClick(View v) {
        clickCount++;
        confirmButton.setImageResource(R.drawable.ic_true);
        switch (v.getId()) {
            case R.id.LL_AddText: {
                // textVisible starts true. After the close button hides the bubble, the first Add
                // Text press only brings it back with placeholder text; the edit dialog opens on
                // the next press.
                if (!textVisible) {
                    textFrame.setVisibility(View.VISIBLE);
                    textBubble.setText("Hello World");
                    textVisible = true;
                } else {
                    // setTextView binds the bubble. onTextEdited later receives it as its view and
                    // writes the confirmed text into it.
                    textEditDialog.setTextView(textBubble);
                    textEditDialog.show();
                }
                break;
            }

            case R.id.LL_FontStyle:
                // State 8 makes the back button return from the font list to the text menu.
                animateOut(textMainLayout, fontsRecycler);
                menuState = 8;
                break;

            case R.id.LL_Text:
                animateOut(mainMenuLayout, textMainLayout);
                menuState = 5;
                // The close button appears only when the bubble has text. Stepping back out of the
                // text menu hides it again.
                if (!textBubble.getText().toString().equals("")) {
                    textCloseButton.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.LL_Supplier: {
                menuState = 9;
                // The editor area is hidden and the download list shown in its place. State 9 has
                // no back branch here.
                mainContainer.setVisibility(View.GONE);
                downloadContainer.setVisibility(View.VISIBLE);
                SquareStickerSupplierFragment.setupList();
                break;
            }

            case R.id.LL_TextColor: {
                // This color only tints the picker's hex edit field. Picked colors go through the
                // two listeners.
                int selectedOutsideColor = ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright);
                ColorPickerDialogBuilder
                        .with(getActivity())
                        .setTitle("Border Color")
                        .initialColor(Color.parseColor("#ffffff"))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorChangedListener(new EditorTextColorListener(this))
                        .setPositiveButton("ok", new EditorTextColorPickedListener(this))
                        .setNegativeButton("cancel", new DismissClickListener(this))
                        .showColorEdit(true)
                        .setColorEditTextColor(selectedOutsideColor)
                        .build()
                        .show();
                break;
            }

            case R.id.img_acv1: {
                // All twelve preview buttons differ only in the group number passed to
                // showFilterPresets, which matches the preview number.
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenuLayout, filterSubMenuLayout);
                // State 12 makes the back button return from the preset strip to the group buttons
                // at state 1.
                menuState = 12;
                showFilterPresets(1);
                break;
            }

            case R.id.img_acv2: {
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenuLayout, filterSubMenuLayout);
                menuState = 12;
                showFilterPresets(2);
                break;
            }

            case R.id.img_acv3: {
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenuLayout, filterSubMenuLayout);
                menuState = 12;
                showFilterPresets(3);
                break;
            }

            case R.id.img_acv4: {
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenuLayout, filterSubMenuLayout);
                menuState = 12;
                showFilterPresets(4);
                break;
            }

            case R.id.img_acv5: {
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenuLayout, filterSubMenuLayout);
                menuState = 12;
                showFilterPresets(5);
                break;
            }

            case R.id.img_acv6: {
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenuLayout, filterSubMenuLayout);
                menuState = 12;
                showFilterPresets(6);
                break;
            }

            case R.id.img_acv7: {
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenuLayout, filterSubMenuLayout);
                menuState = 12;
                showFilterPresets(7);
                break;
            }

            case R.id.img_acv8: {
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenuLayout, filterSubMenuLayout);
                menuState = 12;
                showFilterPresets(8);
                break;
            }

            case R.id.img_acv9: {
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenuLayout, filterSubMenuLayout);
                menuState = 12;
                showFilterPresets(9);
                break;
            }

            case R.id.img_acv10: {
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenuLayout, filterSubMenuLayout);
                menuState = 12;
                showFilterPresets(10);
                break;
            }

            case R.id.img_acv11: {
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenuLayout, filterSubMenuLayout);
                menuState = 12;
                showFilterPresets(11);
                break;
            }

            case R.id.img_acv12: {
                resetButton.setVisibility(View.INVISIBLE);
                confirmButton.setImageResource(R.drawable.ic_true);
                animateOut(filterMenuLayout, filterSubMenuLayout);
                menuState = 12;
                showFilterPresets(12);
                break;
            }

            case R.id.LL_Brightness:
                animateOut(mainMenuLayout, blurLayout);
                // filterName is set before setProgress. setProgress calls onProgressChanged when
                // the value changes, and that listener routes by filterName. In the other order
                // the value would be written into the previously open adjustment. The max is set
                // first, with no adjustment named, because SeekBar clamps progress to its max
                // (75 after vignette) and setMax reports the clamped progress too.
                filterName = "";
                seekBar.setMax(100);
                filterName = "Brightness";
                seekBar.setProgress(brightnessValue);
                // The value text is set directly because onProgressChanged does not run when the
                // bar already holds this value.
                progressValueText.setText("" + brightnessValue);
                // All four adjustments share state 2, so one back branch returns any of them to
                // the main menu.
                menuState = 2;
                break;

            case R.id.LL_Contrast:
                animateOut(mainMenuLayout, blurLayout);
                filterName = "";
                seekBar.setMax(100);
                filterName = "Contrast";
                seekBar.setProgress(contrastValue);
                progressValueText.setText("" + contrastValue);
                menuState = 2;
                break;

            case R.id.LL_Saturation:
                animateOut(mainMenuLayout, blurLayout);
                filterName = "";
                seekBar.setMax(100);
                filterName = "Saturation";
                seekBar.setProgress(saturationValue);
                progressValueText.setText("" + saturationValue);
                menuState = 2;
                break;

            case R.id.LL_Vignette:
                animateOut(mainMenuLayout, blurLayout);
                filterName = "Vignette";
                // Here the progress is set before the max. With the bar at 100 or 255 from an
                // earlier slider, a stored value of at most 75 fits as it is, and setMax(75) then
                // clamps nothing, so onProgressChanged sees only the stored value.
                seekBar.setProgress(vignetteValue);
                // Vignette runs 0–75 with a default of 75, so the slider opens at its maximum
                // unless it was moved.
                seekBar.setMax(75);
                progressValueText.setText("" + vignetteValue);
                menuState = 2;
                break;

            case R.id.LL_TextOpacity:
                // The max goes to 255 before the progress is set, as under LL_Brightness.
                filterName = "";
                seekBar.setMax(255);
                filterName = "Opacity";
                seekBar.setProgress(opacityValue);
                // Percent of full opacity, with integer division: 255 gives 100%, 128 gives 12800
                // / 255 = 50%, 1 gives 0%.
                progressValueText.setText("" + ((opacityValue * 100) / 255) + "%");
                menuState = 7;
                // Opacity slides out the text menu rather than the main menu, so state 7 leads
                // back to the text menu at state 5.
                animateOut(textMainLayout, blurLayout);
                break;

            case R.id.LL_Curve:
                // State 1 shows the group buttons, and picking one moves on to state 12.
                animateOut(mainMenuLayout, filterMainLayout);
                menuState = 1;
                break;

            case R.id.LL_Sticker:
                currentCategory = "Sticker";
                // The category strip is rebuilt every time this menu opens, so folders added since
                // the last visit show up. currentCategory is set first because the adapter reads
                // it while binding.
                loadStickerCategories();
                animateOut(mainMenuLayout, stickerCategoryLayout);
                menuState = 3;
                break;

            case R.id.LL_ABC:
                currentCategory = "ABC";
                // Letter categories reuse stickerCategoryLayout and its recycler. Only the folder,
                // the adapter and the menu state differ from the sticker case.
                loadAbcCategories();
                animateOut(mainMenuLayout, stickerCategoryLayout);
                menuState = 11;
                break;

            case R.id.ic_clear: {

                // Each reset goes through setProgress, which reaches onProgressChanged and updates
                // the stored value and its filter. The text is set here as well because the
                // listener is not called when the progress already equals the reset value.
                switch (filterName) {
                    case "Brightness":
                        seekBar.setProgress(50);
                        progressValueText.setText("" + 50);
                        break;
                    case "Contrast":
                        seekBar.setProgress(50);
                        progressValueText.setText("" + 50);
                        break;

                    case "Saturation":
                        seekBar.setProgress(50);
                        progressValueText.setText("" + 50);
                        break;

                    case "Vignette":
                        // 75 is both the vignette default and the slider maximum, so the reset
                        // puts the bar at its end.
                        seekBar.setProgress(75);
                        progressValueText.setText("" + 75);
                        break;

                    case "Opacity":
                        opacityValue = 255;
                        // The max goes back to 255 before the progress is set, because SeekBar
                        // clamps progress to its current max. After a 0–100 slider, 255 set first
                        // would land at 100.
                        seekBar.setMax(255);
                        seekBar.setProgress(opacityValue);
                        progressValueText.setText("" + ((opacityValue * 100) / 255) + "%");
                        break;
                }
                break;
            }

            // Steps back one menu level; on the main menu shows an ad
            case R.id.imgButtonImage:

                // These are separate ifs, not else-ifs. Each branch moves the state to a value
                // tested earlier in the chain, so one press climbs exactly one level. A new state
                // whose back step lands on a value tested further down would fall through several
                // levels on a single press. State 9 has no branch, so the button does nothing
                // while the download screen shows.
                if (menuState == 0) {
                    // showAd(true, false) always takes its first branch, the interstitial with
                    // InterstitialSaveListener. The state stays 0, so no later branch runs on this
                    // press.
                    showAd(true, false);
                }

                if (menuState == 1) {
                    animateOut(filterMainLayout, mainMenuLayout);
                    menuState = 0;
                    confirmButton.setImageResource(R.drawable.ic_next);
                }

                if (menuState == 2) {
                    animateOut(blurLayout, mainMenuLayout);
                    menuState = 0;
                    confirmButton.setImageResource(R.drawable.ic_next);
                }

                if (menuState == 3) {
                    animateOut(stickerCategoryLayout, mainMenuLayout);
                    menuState = 0;
                    confirmButton.setImageResource(R.drawable.ic_next);
                }

                if (menuState == 4) {
                    // Goes from a sticker list back to its category strip. State 3 is still a
                    // submenu, so the icon stays ic_true.
                    animateOut(stickerRecycler, stickerCategoryLayout);
                    menuState = 3;
                    confirmButton.setImageResource(R.drawable.ic_true);
                }

                if (menuState == 5) {
                    animateOut(textMainLayout, mainMenuLayout);
                    menuState = 0;
                    textCloseButton.setVisibility(View.GONE);
                    confirmButton.setImageResource(R.drawable.ic_next);
                }

                if (menuState == 6) {
                    animateOut(topRecycler, textMainLayout);
                    menuState = 5;
                    confirmButton.setImageResource(R.drawable.ic_true);
                }

                if (menuState == 7) {
                    animateOut(blurLayout, textMainLayout);
                    menuState = 5;
                    confirmButton.setImageResource(R.drawable.ic_true);
                }

                if (menuState == 8) {
                    animateOut(fontsRecycler, textMainLayout);
                    menuState = 5;
                    confirmButton.setImageResource(R.drawable.ic_true);
                }

                if (menuState == 11) {
                    // State 11 leaves the same panel as state 3, because letter categories share
                    // stickerCategoryLayout.
                    animateOut(stickerCategoryLayout, mainMenuLayout);
                    menuState = 0;
                    confirmButton.setImageResource(R.drawable.ic_next);
                }

                if (menuState == 12) {
                    // Goes from the preset strip back to the group buttons, still inside the
                    // filter menu, so the icon stays ic_true.
                    animateOut(filterSubMenuLayout, filterMenuLayout);
                    menuState = 1;
                    confirmButton.setImageResource(R.drawable.ic_true);
                }
                break;

            case R.id.imgReset:
                // All dialog fields are set before show. The positive button runs
                // ApplyImageCallback and the negative one CancelDialogCallback, both holding this
                // fragment, and touches outside the dialog can't dismiss it.
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setCanceledOnTouchOutside(false);
                dialog.dialogType = 4;
                dialog.showCancel = true;
                dialog.title = "Start Service";
                dialog.message = "Application require permission to get news updates about this application";
                dialog.positiveText = "Yes";
                dialog.positiveListener = new ApplyImageCallback(this);
                dialog.negativeText = "No";
                dialog.negativeListener = new CancelDialogCallback(this);
                dialog.show();
                break;

            case R.id.imgTextClose:
                // Hides the whole frame, not only the text, and records that so the next Add Text
                // press restores it.
                textFrame.setVisibility(View.GONE);
                textVisible = false;
                break;

        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Called both for user drags and for programmatic setProgress, so opening or resetting a
        // slider also lands here. The null checks cover the case where initFilterChain did not run
        // because onCreateView failed earlier.
        switch (filterName) {
            case "Brightness":
                brightnessValue = progress;
                progressValueText.setText("" + brightnessValue);
                if (brightnessControl != null) {
                    brightnessControl.setValue(brightnessValue);
                }
                // requestRender redraws the view with the value the control just set. The opacity
                // case needs no render because alpha belongs to the text view.
                gpuImageView.requestRender();
                break;

            case "Contrast":
                contrastValue = progress;
                progressValueText.setText("" + progress);
                if (contrastControl != null) {
                    contrastControl.setValue(contrastValue);
                }
                gpuImageView.requestRender();
                break;

            case "Saturation":
                saturationValue = progress;
                progressValueText.setText("" + saturationValue);
                if (saturationControl != null) {
                    saturationControl.setValue(saturationValue);
                }
                gpuImageView.requestRender();
                break;

            case "Vignette":
                vignetteValue = progress;
                progressValueText.setText("" + vignetteValue);
                if (vignetteControl != null) {
                    vignetteControl.setValue(vignetteValue);
                }
                gpuImageView.requestRender();
                break;

            case "Opacity":
                opacityValue = progress;
                progressValueText.setText("" + ((opacityValue * 100) / 255) + "%");
                // Alpha is progress over max on a 0–255 bar. For example, 128 / 255 ≈ 0.50 makes
                // the bubble half transparent and 255 makes it opaque.
                textBubble.setAlpha((float) this.seekBar.getProgress() / (float) seekBar.getMax());
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    //Filter Options
    public static void showFilterPresets(int filterId) {
        // Ids 1 to 12 each load one preset set and a matching click listener. Any other id changes
        // nothing, so the previously shown presets stay. A new adapter is built on every call.
        switch (filterId) {

            case 1:
                filterList = FilterPresets.getInstance().presetsSet1();
                // Thumbnails are drawn from the shared sourceBitmap, so every group previews the
                // same image.
                filterThumbAdapter = new FilterAdapter(context, filterList, sourceBitmap);
                curveList.setAdapter(filterThumbAdapter);
                // Groups 1 to 3 and 9 to 12 use FilterSelectionListener. Groups 4 to 8 use
                // FilterPresetClickListener.
                curveList.setOnItemClickListener(new FilterSelectionListener());
                break;

            case 2:
                filterList = FilterPresets.getInstance().presetsSet12();
                filterThumbAdapter = new FilterAdapter(context, filterList, sourceBitmap);
                curveList.setAdapter(filterThumbAdapter);
                curveList.setOnItemClickListener(new FilterSelectionListener());
                break;

            case 3:
                filterList = FilterPresets.getInstance().presetsSet23();
                filterThumbAdapter = new FilterAdapter(context, filterList, sourceBitmap);
                curveList.setAdapter(filterThumbAdapter);
                curveList.setOnItemClickListener(new FilterSelectionListener());
                break;

            case 4:
                filterList = FilterPresets.getInstance().presetsSet34();
                filterThumbAdapter = new FilterAdapter(context, filterList, sourceBitmap);
                curveList.setAdapter(filterThumbAdapter);
                curveList.setOnItemClickListener(new FilterPresetClickListener());
                break;

            case 5:
                filterList = FilterPresets.getInstance().presetsSet45();
                filterThumbAdapter = new FilterAdapter(context, filterList, sourceBitmap);
                curveList.setAdapter(filterThumbAdapter);
                curveList.setOnItemClickListener(new FilterPresetClickListener());
                break;

            case 6:
                filterList = FilterPresets.getInstance().presetsSet56();
                filterThumbAdapter = new FilterAdapter(context, filterList, sourceBitmap);
                curveList.setAdapter(filterThumbAdapter);
                curveList.setOnItemClickListener(new FilterPresetClickListener());
                break;

            case 7:
                filterList = FilterPresets.getInstance().presetsSet67();
                filterThumbAdapter = new FilterAdapter(context, filterList, sourceBitmap);
                curveList.setAdapter(filterThumbAdapter);
                curveList.setOnItemClickListener(new FilterPresetClickListener());
                break;

            case 8:
                filterList = FilterPresets.getInstance().presetsSet78();
                filterThumbAdapter = new FilterAdapter(context, filterList, sourceBitmap);
                curveList.setAdapter(filterThumbAdapter);
                curveList.setOnItemClickListener(new FilterPresetClickListener());
                break;

            case 9:
                filterList = FilterPresets.getInstance().presetsSetMisc();
                filterThumbAdapter = new FilterAdapter(context, filterList, sourceBitmap);
                curveList.setAdapter(filterThumbAdapter);
                curveList.setOnItemClickListener(new FilterSelectionListener());
                break;

            case 10:
                filterList = FilterPresets.getInstance().presetsSet100();
                filterThumbAdapter = new FilterAdapter(context, filterList, sourceBitmap);
                curveList.setAdapter(filterThumbAdapter);
                curveList.setOnItemClickListener(new FilterSelectionListener());
                break;

            case 11:
                filterList = FilterPresets.getInstance().presetsSet102();
                filterThumbAdapter = new FilterAdapter(context, filterList, sourceBitmap);
                curveList.setAdapter(filterThumbAdapter);
                curveList.setOnItemClickListener(new FilterSelectionListener());
                break;

            case 12:
                filterList = FilterPresets.getInstance().presetsSet121();
                filterThumbAdapter = new FilterAdapter(context, filterList, sourceBitmap);
                curveList.setAdapter(filterThumbAdapter);
                curveList.setOnItemClickListener(new FilterSelectionListener());
                break;

            default:
                break;
        }
    }

    /**
     * Lists every entry in the assets folder "fonts" and shows them in a horizontal list.
     */
    public void loadFonts() {
        ArrayList<FontItem> fontList = new ArrayList<>();
        // Reuses the static layoutManager field. Later list loads replace the field but not the
        // manager this recycler already holds.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        fontsRecycler.setLayoutManager(layoutManager);
        fontsRecycler.setItemAnimator(new DefaultItemAnimator());

        ArrayList<FontItem> fonts = new ArrayList<>();

        try {
            ArrayList<String> listFile = new ArrayList<>();
            // AssetManager.list returns the entry names in the "fonts" asset folder. It throws
            // IOException when the folder can't be read, and the catch then leaves the recycler
            // without an adapter.
            String[] file = getActivity().getResources().getAssets().list("fonts");
            // If the folder can't be listed, the recycler keeps no adapter and the font list stays
            // empty.
            if (file != null) {
                for (String s : file) {
                    // list returns bare names, so the folder prefix is added to form the asset
                    // path.
                    fonts.add(new FontItem("fonts/" + s));
                }
                // An empty folder still installs an adapter, just one with no items.
                FontAdapter fontAdapter = new FontAdapter(fonts, getActivity());
                fontsRecycler.setAdapter(fontAdapter);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Slides removeView out and hands both views to the listener on that animation. Each call
     * replaces the shared slideAnimation.
     */
    public static void animateOut(View removeView, View addView) {
        // loadAnimation returns a new Animation on each call, so panels animating at once each
        // keep their own listener.
        slideAnimation = AnimationUtils.loadAnimation(context, R.anim.holder_bottom_back_fast);
        removeView.startAnimation(slideAnimation);
        // Set after startAnimation, which is still in time because the animation starts on a later
        // frame.
        slideAnimation.setAnimationListener(new ShowBottomAnimationListener(removeView, addView));
    }

    /**
     * Shows the files of one category's "256" subfolder as stickers. Entries come in listFiles
     * order, which is not sorted.
     */
    public static void loadStickerItems(String categoryName) {
        String rootPath = Environment.getExternalStorageDirectory().toString();
        // No separators are added around stickersDir, so its value must supply them. The category
        // name follows it directly, then "/256".
        File stickerPath = new File(rootPath + ImageStorageUtils.stickersDir + categoryName + "/256");
        File[] stickers = stickerPath.listFiles();
        ArrayList<StickerItem> stickerList = new ArrayList<>();
        // A missing or unreadable folder gives null, and the recycler keeps whatever adapter it
        // had before.
        if (stickers != null) {
            for (File file : stickers) {
                // Only regular files become stickers, so subfolders inside "256" are skipped.
                if (file.isFile()) {
                    // Each item keeps the category and the bare file name, not the full path.
                    stickerList.add(new StickerItem(categoryName, file.getName()));
                }
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            stickerRecycler.setLayoutManager(layoutManager);
            stickerRecycler.setItemAnimator(new DefaultItemAnimator());

            stickerAdapter = new StickerAdapter(stickerList, context);

            stickerRecycler.setAdapter(stickerAdapter);
        }
    }

    /**
     * Lists category folders under the sticker root, in listFiles order. Unlike loadStickerItems,
     * a missing root still installs an empty adapter, clearing the old list.
     */
    public static void loadStickerCategories() {
        String rootPath = Environment.getExternalStorageDirectory().toString();
        File stickerPath = new File(rootPath + ImageStorageUtils.stickersDir);
        File[] stickers = stickerPath.listFiles();
        ArrayList<StickerCategory> stickerList = new ArrayList<>();
        if (stickers != null) {
            for (File file : stickers) {
                // "abc" is left out because letter stickers have their own menu, and "temp" is
                // never shown as a category.
                if (file.isDirectory() && !file.getName().equals("temp") && !file.getName().equals("abc")) {
                    stickerList.add(new StickerCategory(file.getName()));
                }
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            stickerCategoryRecycler.setLayoutManager(layoutManager);
            stickerCategoryRecycler.setItemAnimator(new DefaultItemAnimator());

            // The adapter reads currentCategory while binding, so callers must set it before this
            // load, as onClick does.
            StickerCategoryAdapter adapter = new StickerCategoryAdapter(stickerList, context);

            stickerCategoryRecycler.setAdapter(adapter);
        } else {

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            stickerCategoryRecycler.setLayoutManager(layoutManager);
            stickerCategoryRecycler.setItemAnimator(new DefaultItemAnimator());

            StickerCategoryAdapter adapter = new StickerCategoryAdapter(stickerList, context);

            stickerCategoryRecycler.setAdapter(adapter);
        }
    }

    /**
     * Same as loadStickerCategories but rooted at the "abc" folder and using AbcCategoryAdapter. A
     * missing folder also gives an empty list.
     */
    public static void loadAbcCategories() {
        String rootPath = Environment.getExternalStorageDirectory().toString();
        File stickerPath = new File(rootPath + ImageStorageUtils.stickersDir + "abc/");
        File[] stickers = stickerPath.listFiles();
        ArrayList<StickerCategory> stickerList = new ArrayList<>();
        if (stickers != null) {
            for (File file : stickers) {
                // Only "temp" is left out here. Every other folder under abc becomes a letter
                // category.
                if (file.isDirectory() && !file.getName().equals("temp")) {
                    stickerList.add(new StickerCategory(file.getName()));
                }
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            stickerCategoryRecycler.setLayoutManager(layoutManager);
            stickerCategoryRecycler.setItemAnimator(new DefaultItemAnimator());

            AbcCategoryAdapter adapter = new AbcCategoryAdapter(stickerList, context);

            stickerCategoryRecycler.setAdapter(adapter);
        } else {

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            stickerCategoryRecycler.setLayoutManager(layoutManager);
            stickerCategoryRecycler.setItemAnimator(new DefaultItemAnimator());

            AbcCategoryAdapter adapter = new AbcCategoryAdapter(stickerList, context);

            stickerCategoryRecycler.setAdapter(adapter);
        }
    }

    /**
     * Letter version of loadStickerItems: reads "abc/<category>/256". A missing folder leaves the
     * previous adapter in place.
     */
    public static void loadAbcStickers(String categoryName) {
        String rootPath = Environment.getExternalStorageDirectory().toString();
        // Letter categories live under "abc/", so the path places the category there before
        // "/256".
        File stickerPath = new File(rootPath + ImageStorageUtils.stickersDir + "abc/" + categoryName + "/256");
        File[] stickers = stickerPath.listFiles();
        ArrayList<StickerItem> stickerList = new ArrayList<>();
        if (stickers != null) {
            for (File file : stickers) {
                if (file.isFile()) {
                    stickerList.add(new StickerItem(categoryName, file.getName()));
                }
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            stickerRecycler.setLayoutManager(layoutManager);
            stickerRecycler.setItemAnimator(new DefaultItemAnimator());

            stickerAdapter = new StickerAdapter(stickerList, context);

            stickerRecycler.setAdapter(stickerAdapter);
        }
    }

    /**
     * afterEditing wins over onlyIfLoaded. With only onlyIfLoaded set, the interstitial is used
     * when loaded, otherwise the call drops to the third branch.
     */
    public void showAd(boolean afterEditing, boolean onlyIfLoaded) {
        if (afterEditing) {
            // This branch shows the interstitial without checking whether it has loaded.
            // InterstitialSaveListener gets this fragment and handles what follows the ad.
            AdManager.showInterstitial(new InterstitialSaveListener(this));
        } else if (onlyIfLoaded) {
            // Checked first, so this branch shows the interstitial only when it has already
            // loaded.
            if (AdManager.interstitialAd.isAdLoaded()) {
                AdManager.showInterstitial(new LoadedInterstitialSaveListener(this));
            } else {
                // Recurses at most once, since (false, false) goes straight to the last branch.
                showAd(false, false);
            }
        } else {
            // Automatic ad mode leaves the choice of format to the ad library. AdTaskListener
            // receives this fragment.
            AdManager.showStartAppAd(getActivity(), StartAppAd.AdMode.AUTOMATIC, new AdTaskListener(this));
        }
    }

    /**
     * Builds the final picture and writes it as JPEG into a gallery folder under external storage.
     * It registers the file with MediaStore, opens FinalImageActivity and finishes the host
     * activity. It is reached from PhotoSaveTask.doInBackground, so it runs on a worker thread.
     */
    public void saveFinalImage() {
        textCloseButton.setVisibility(View.GONE);
        // The overlay bitmap takes the container's current size, and the container's drawing cache
        // (enabled in onCreateView) is copied into it at the origin.
        Bitmap stickerBitmap = Bitmap.createBitmap(drawingContainer.getWidth(), drawingContainer.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas1 = new Canvas(stickerBitmap);
        canvas1.drawBitmap(drawingContainer.getDrawingCache(), 0, 0, null);
        // Falls back to the sticker layer alone when the filtered capture fails
        Bitmap finalBitmap = stickerBitmap;
        try {
            // capture waits for the GPU view to render its current filter chain and returns that
            // frame as a bitmap. An interruption while waiting lands in the catch below.
            finalBitmap = gpuImageView.capture();
            // The result takes the size of the filtered bitmap. An overlay of a different size is
            // cropped or leaves an uncovered margin, because it is drawn at 0,0 unscaled.
            Bitmap bm = Bitmap.createBitmap(finalBitmap.getWidth(), finalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            // An identity Matrix draws the filtered image unscaled at the origin, so it fills the
            // new bitmap exactly.
            canvas.drawBitmap(finalBitmap, new Matrix(), null);
            // The overlay is drawn second so stickers and text sit above the filtered image.
            // Swapping the two draws would hide them.
            canvas.drawBitmap(stickerBitmap, 0, 0, null);
            finalBitmap = bm;
            Log.i("TAG", "Image Created");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // nextInt(4000001) gives 0 to 4000000, so names run from photox_1000000.jpg to
        // photox_5000000.jpg. Nothing checks for an existing file, so a repeated number writes
        // over the earlier file of that name.
        String tempPath = "photox_" + (new Random().nextInt(4000001) + 1000000) + ".jpg";
        try {
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
            // 100 is the highest JPEG quality, so the file keeps the most detail at the largest
            // size.
            int quality = 100;

            String rootPath = Environment.getExternalStorageDirectory().toString();
            Bitmap bitmap = finalBitmap;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole JPEG is encoded into memory at quality 100 before any file is opened.
            bitmap.compress(compressFormat, quality, bytes);

            // If the folder is still missing after mkdirs, opening the stream below fails and the
            // method returns there.
            File folderPath = new File(rootPath + "/ColorSplash/Gallery/");

            if (!folderPath.exists()) {
                folderPath.mkdirs();
            }

            File path = new File(folderPath, tempPath);
            try {
                // createNewFile creates an empty file only when the name is free. The stream below
                // writes either way, and a failure here is only printed.
                path.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            FileOutputStream fo = null;
            try {
                fo = new FileOutputStream(path);
            } catch (FileNotFoundException e) {
                // Nothing can be saved: the dialog goes and the user stays in the editor.
                e.printStackTrace();
                progressDialog.dismiss();
                return;
            }

            try {
                try {
                    fo.write(bytes.toByteArray());
                } finally {
                    // close runs even when write throws, and an IOException from either one
                    // reaches the same catch.
                    fo.close();
                }
                Log.e("Success", "Final Image Saved - " + tempPath);
            } catch (IOException e) {
                // A failed write (a full disk) is not shown or registered as a saved image.
                e.printStackTrace();
                progressDialog.dismiss();
                return;
            }
            // progressDialog is created by showLoadingDialog in PhotoSaveTask.onPreExecute, which
            // runs before doInBackground. Calling this method another way leaves the field null.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The saved composite replaces the shared thumbnail before the next activity starts.
            ImageStorageUtils.thumbnailBitmap = bitmap;
            // FinalImageActivity is started with the saved file's path in the "FinalURI" extra.
            Intent intent = new Intent(getActivity(), FinalImageActivity.class);
            // This string must match the folder and name used for the file above; it is built
            // separately, not read from path.
            intent.putExtra("FinalURI", rootPath + "/ColorSplash/Gallery/" + tempPath);
            startActivity(intent, null);

            File file = path;

            String dispname = tempPath;
            String title = tempPath;
            String desc = tempPath;
            String dates = "09/12/2018";
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            // The parse is the only step here that declares ParseException, which is why the
            // second catch exists.
            Date date = dateFormat.parse(dates);
            // Reformats the parsed date as month name, day and year, the text stored for
            // DATE_ADDED below.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("MMMM dd, yyyy");
            String strDate = timeStampFormat.format(date);

            ContentValues image = new ContentValues();

            image.put(MediaStore.Images.ImageColumns.TITLE, title);
            image.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, dispname);
            image.put(MediaStore.Images.ImageColumns.DESCRIPTION, desc);
            image.put(MediaStore.Images.ImageColumns.DATE_ADDED, strDate);
            image.put(MediaStore.Images.ImageColumns.DATE_TAKEN, "");
            image.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, "");
            image.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");
            // Orientation 0 records the image as not rotated.
            image.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);

            File parent = file.getParentFile();
            // Lowercased before hashing, so paths that differ only in case give the same bucket
            // id. The bucket name is the folder's own lowercased name.
            String path1 = parent.toString().toLowerCase();
            String name = parent.getName().toLowerCase();

            // The bucket id is the hash of the lowercased folder path, so every image saved here
            // groups under one folder bucket.
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, path1.hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
            // Read after the write and close, so the size is the real byte count of the file.
            image.put(MediaStore.Images.ImageColumns.SIZE, file.length());
            image.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());

            ContentResolver cr = getActivity().getContentResolver();
            // Adds one row with these columns to the external images table. The returned Uri is
            // not kept.
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

            // finish runs after startActivity and the MediaStore insert, so the host closes only
            // once the result screen is launched and the image is registered.
            getActivity().finish();
            String string = file.getPath().toString();


        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i("TAG", "Image Created");
    }

    /**
     * onPreExecute runs on the main thread and shows the blocking dialog. doInBackground swallows
     * every exception and returns null. Dismissing the dialog happens inside saveFinalImage, not
     * in onPostExecute.
     */
    public class PhotoSaveTask extends AsyncTask {

        /**
         * Runs on the main thread before doInBackground, so progressDialog exists by the time
         * saveFinalImage reaches it.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                saveFinalImage();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The dialog can't be cancelled by back or by an outside touch, so it stays until
     * saveFinalImage dismisses it.
     */
    public void showLoadingDialog() {
        // Built with the activity as its context and shown right away, so this method belongs on
        // the main thread, where onPreExecute calls it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * view is the TextView bound with setTextView, so the cast holds for text from this dialog.
     * The frame is shown in case it was closed.
     */
    @Override
    public void onTextEdited(View view, String text) {
        ((TextView) view).setText(text);
        textFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Category cards for the sticker menu. The category name is the folder name, and a card counts
     * as downloaded when "pr/1.png" exists in its folder.
     */
    public static class StickerCategoryAdapter extends RecyclerView.Adapter {
        /**
         * Held as passed, not copied. The click listener reads from it by position when a card is
         * tapped.
         */
        public ArrayList<StickerCategory> items;


        public StickerCategoryAdapter(ArrayList<StickerCategory> list, Context context) {
            items = list;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The cast holds because onCreateViewHolder here always returns a
            // StickerCategoryHolder.
            final StickerCategoryHolder mainHolder = (StickerCategoryHolder) holder;

            try {
                String categoryName = items.get(position).categoryName;
                // The category name is stored as the thumbnail's tag.
                mainHolder.thumbnailView.setTag("" + items.get(position).categoryName);
                mainHolder.nameText.setText("" + categoryName);
                // The icon is reset to visible on every bind, so a recycled holder doesn't keep a
                // hidden icon from its previous category.
                mainHolder.downloadIcon.setVisibility(View.VISIBLE);

                // currentCategory is set in onClick before the list is loaded. "Sticker" looks in
                // the sticker root; any other value looks under "abc/".
                if (currentCategory.equals("Sticker")) {
                    // stickerExistsInStorage receives the category relative to the sticker root
                    // and the file inside it. The Uri below rebuilds the same path from external
                    // storage to load the preview.
                    if (ImageStorageUtils.stickerExistsInStorage(categoryName, "pr/1.png")) {
                        mainHolder.downloadIcon.setVisibility(View.GONE);
                        String rootPath = Environment.getExternalStorageDirectory().toString();
                        Uri stickerUri = Uri.fromFile(new File(rootPath + ImageStorageUtils.stickersDir + categoryName + "/pr/1.png"));
                        mainHolder.thumbnailView.setImageURI(stickerUri);
                    }
                } else if (ImageStorageUtils.stickerExistsInStorage("abc/" + categoryName, "pr/1.png")) {
                    mainHolder.downloadIcon.setVisibility(View.GONE);
                    String rootPath = Environment.getExternalStorageDirectory().toString();
                    Uri stickerUri = Uri.fromFile(new File(rootPath + ImageStorageUtils.stickersDir + "abc/" + categoryName + "/pr/1.png"));
                    mainHolder.thumbnailView.setImageURI(stickerUri);
                }

                // A new listener per bind captures this adapter and the position, replacing the
                // listener a recycled holder carried for its previous item.
                mainHolder.thumbnailView.setOnClickListener(new StickerCategoryClickListener(this, position));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both category adapters inflate the same card layout.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_sticker_category_list, parent, false);
            return new StickerCategoryHolder(v);
        }

        public class StickerCategoryHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnailView;
            public ImageView downloadIcon;
            public TextView nameText;

            public StickerCategoryHolder(View itemView) {
                super(itemView);
                thumbnailView = (ImageView) itemView.findViewById(R.id.imgCategoryPreview);
                downloadIcon = (ImageView) itemView.findViewById(R.id.download_icon);
                nameText = (TextView) itemView.findViewById(R.id.txtCategoryName);
                LinearLayout mainProgressArea = (LinearLayout) itemView.findViewById(R.id.LL_Progress);
                ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar2);
            }
        }
    }

    /**
     * Same binding as StickerCategoryAdapter but with its own click listener; used for the letter
     * categories.
     */
    public static class AbcCategoryAdapter extends RecyclerView.Adapter {
        public ArrayList<StickerCategory> items;


        public AbcCategoryAdapter(ArrayList<StickerCategory> list, Context context) {
            items = list;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The cast holds because onCreateViewHolder here always returns an AbcCategoryHolder.
            final AbcCategoryHolder mainHolder = (AbcCategoryHolder) holder;

            try {
                String categoryName = items.get(position).categoryName;
                // AbcCategoryClickListener calls toString on this tag before loading, so the tag
                // must be set for a tap to load anything.
                mainHolder.thumbnailView.setTag("" + items.get(position).categoryName);
                mainHolder.nameText.setText("" + categoryName);
                mainHolder.downloadIcon.setVisibility(View.VISIBLE);

                // Follows currentCategory in the same way, so these cards look under "abc/" only
                // while it is not "Sticker".
                if (currentCategory.equals("Sticker")) {
                    if (ImageStorageUtils.stickerExistsInStorage(categoryName, "pr/1.png")) {
                        mainHolder.downloadIcon.setVisibility(View.GONE);
                        String rootPath = Environment.getExternalStorageDirectory().toString();
                        Uri stickerUri = Uri.fromFile(new File(rootPath + ImageStorageUtils.stickersDir + categoryName + "/pr/1.png"));
                        mainHolder.thumbnailView.setImageURI(stickerUri);
                    }
                } else if (ImageStorageUtils.stickerExistsInStorage("abc/" + categoryName, "pr/1.png")) {
                    mainHolder.downloadIcon.setVisibility(View.GONE);
                    String rootPath = Environment.getExternalStorageDirectory().toString();
                    Uri stickerUri = Uri.fromFile(new File(rootPath + ImageStorageUtils.stickersDir + "abc/" + categoryName + "/pr/1.png"));
                    mainHolder.thumbnailView.setImageURI(stickerUri);
                }

                // The listener reads items.get(position) when the card is tapped, so the list must
                // still hold that position then.
                mainHolder.thumbnailView.setOnClickListener(new AbcCategoryClickListener(this, position));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_sticker_category_list, parent, false);
            return new AbcCategoryHolder(v);
        }

        public class AbcCategoryHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnailView;
            public ImageView downloadIcon;
            public TextView nameText;

            public AbcCategoryHolder(View itemView) {
                super(itemView);
                thumbnailView = (ImageView) itemView.findViewById(R.id.imgCategoryPreview);
                downloadIcon = (ImageView) itemView.findViewById(R.id.download_icon);
                nameText = (TextView) itemView.findViewById(R.id.txtCategoryName);
                LinearLayout mainProgressArea = (LinearLayout) itemView.findViewById(R.id.LL_Progress);
                ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar2);
            }
        }
    }

}
