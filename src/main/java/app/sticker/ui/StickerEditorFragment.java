/*
 * Runs the final photo editing screen: it shows the stored thumbnail through a GPU filter chain,
 * overlays a draggable text bubble and a sticker layer, and saves the composite. onCreateView
 * fills the static view fields, sets the static context and source bitmap, builds the menu and
 * then the filter chain, so the static helpers here and in other classes work only after it has
 * run. Menu taps swap panels with a slide animation and record the stage in menuState, which the
 * done button reads to step back one level or, on the main menu, to show an ad before saving. One
 * seek bar serves every adjustment and routes its value by currentEffect. Saving runs in
 * SaveImageTask, writes a JPEG under external storage, registers it with MediaStore, opens
 * FinalImageActivity and finishes the host activity.
 */
package app.sticker.ui;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import app.ui.adapters.FontAdapter;
import app.ui.adapters.StickerAdapter;
import app.util.ImageStorageUtils;

import com.draronor.babyboykidsphotosuit.vq1.CreativeLab.fragment.filter.CreativeLabStickerSupplierFragment;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;
import com.draronor.babyboykidsphotosuit.vq1.stickerView.StickerView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.startapp.android.publish.adsCommon.StartAppAd;

import com.google.android.gms.ads.AdListener;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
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
 * CreativeLab final editor: filter presets, brightness/contrast/saturation/vignette, sticker and ABC
 * packs, a text bubble, then save and open FinalImageActivity. The CreativeLab twin of
 * app.editor.sticker.StickerEditorFragment; its static members are read by the app.sticker.ui
 * listeners, the CreativeLab sticker supplier/download fragments, app.ui.adapters and
 * CreativeLabFrameActivity's back key.
 */
public class StickerEditorFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, TextEditDialog.TextEditListener {

    /**
     * Names the adjustment the seek bar drives: "Brightness", "Contrast", "Saturation", "Vignette"
     * or "Opacity"; while it is empty, onProgressChanged and the clear button change nothing.
     */
    public String currentEffect = "";
    /**
     * One seek bar is reused for every adjustment, so its max is reset each time a panel opens:
     * 100, 75 or 255.
     */
    public SeekBar valueSeekBar;
    public TextView valueText;
    // brightness, contrast, saturation (0-100) and vignette (0-75); opacity is 0-255
    public int brightnessValue = 50, contrastValue = 50, saturationValue = 50, vignetteValue = 75, opacityValue = 255;

    /**
     * Menu stages: 0 main, 1 presets, 2 adjust slider, 3 sticker packs, 4 stickers, 5 text, 6-8 text
     * sub menus, 9 supplier, 10 download (set by the supplier rows), 11 ABC packs, 12 preset list.
     */
    public static int menuState;
    /**
     * Starts at 1 and grows by one on every click handled by onClick, whatever the view.
     */
    public static int clickCount = 1;
    // "Sticker" for the sticker packs, "ABC" for the abc/ packs
    public static String mode = "Sticker";
    /**
     * Set in onCreateView; the static helpers use it to load animations, build layout managers and
     * create adapters, so they must not run before the view is created.
     */
    public static Context context;

    public LinearLayout brightnessButton, contrastButton, saturationButton, vignetteButton, textButton, curveButton, stickerButton, supplierButton, abcButton;
    public LinearLayout addTextButton, fontStyleButton, textColorButton, textOpacityButton;
    public LinearLayout toolbarArea;
    public RelativeLayout drawingContainer;
    public ImageView tempImage;
    /**
     * Starts true; nothing in this class reads or changes it.
     */
    public boolean pendingLayout = true;
    public FrameLayout textFrame;
    /**
     * Tracks whether the text bubble frame is shown; the close icon clears it and the add-text
     * button checks it to decide between re-showing the bubble and editing its text.
     */
    public boolean textVisible = true;
    public TextEditDialog textEditDialog;
    public ImageView clearButton;
    public ProgressDialog progressDialog;

    public static ImageView doneButton, resetButton, closeTextButton;
    public static TextView textBubble;
    public static FrameLayout downloadContainer;
    public static RelativeLayout mainContainer;
    public static LinearLayout mainMenu, adjustMenu, filterMainMenu, filterMenu, filterSubMenu, stickerCategoryMenu, textMenu;
    public static RecyclerView stickerCategoryRecycler, stickerRecycler, fontRecycler, topRecycler;
    public static HListView filterList;
    public static Animation viewAnimation;
    public static GPUImageView gpuImageView;
    public static StickerView stickerView;
    /**
     * The bitmap the filter thumbnails are drawn from; set to the stored thumbnail in
     * onCreateView.
     */
    public static Bitmap sourceBitmap;

    /**
     * Starts as the ACV preset list and is replaced by whichever preset group show() puts on
     * screen.
     */
    public static List<FilterPreset> filterItems;
    public static FilterAdapter filterAdapter;
    /**
     * Kept static so code outside this class can reach the tone curve stage of the current chain;
     * setupFilters replaces it each time it runs.
     */
    public static GPUImageToneCurveFilter baseFilter;
    public static GPUImageFilterGroup filterChain;

    public GPUImageBrightnessFilter brightnessFilter;
    public GPUImageContrastFilter contrastFilter;
    public GPUImageSaturationFilter saturationFilter;
    public GPUImageVignetteFilter vignetteFilter;
    public FilterControl brightnessBinder, contrastBinder, saturationBinder, vignetteBinder;

    public StickerEditorFragment() {
    }

    /**
     * Static entry point for code that holds only a fragment reference; it rebuilds the whole
     * chain, so brightness, contrast and saturation go back to their neutral starting values.
     */
    public static void rebuildFilters(StickerEditorFragment fragment) {
        fragment.setupFilters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.creativelab_fragment_final_image, container, false);
        try {
            // Must be set before setupMenu and setupFilters, because the static helpers they reach
            // read context.
            context = getActivity();
            // The initial list is the ACV presets; a tap on any preset thumbnail replaces it with
            // that group's list.
            filterItems = FilterPresets.getInstance().acvPresets();
            getActivity().setTitle("Filters");

            resetButton = (ImageView) view.findViewById(R.id.imgReset);
            doneButton = (ImageView) view.findViewById(R.id.imgButtonImage);
            ((TextView) view.findViewById(R.id.txtHeaderName)).setText("Creative Lab");
            doneButton.setImageResource(R.drawable.ic_next);
            resetButton.setVisibility(View.VISIBLE);
            doneButton.setOnClickListener(this);
            resetButton.setOnClickListener(this);

            gpuImageView = (GPUImageView) view.findViewById(R.id.MainGPUImageView);
            toolbarArea = (LinearLayout) view.findViewById(R.id.toolbar_area);
            drawingContainer = (RelativeLayout) view.findViewById(R.id.drawing_view_container);
            stickerView = (StickerView) view.findViewById(R.id.sticker_view);
            textFrame = (FrameLayout) view.findViewById(R.id.FrameLayoutText);
            closeTextButton = (ImageView) view.findViewById(R.id.imgTextClose);
            textBubble = (TextView) view.findViewById(R.id.textbubble);
            downloadContainer = (FrameLayout) view.findViewById(R.id.DownloadFragment);
            mainContainer = (RelativeLayout) view.findViewById(R.id.MainContainerArea);
            // DragTouchListener lets the user move the text bubble frame by touch.
            textFrame.setOnTouchListener(new DragTouchListener());
            closeTextButton.setOnClickListener(this);

            // The photo frame takes the placeholder's measured size before the first draw.
            tempImage = (ImageView) view.findViewById(R.id.imgTemp);
            // ImageStorageUtils.thumbnailBitmap must already hold the photo when this screen
            // opens; it is both the placeholder image and, below, the filter source.
            tempImage.setImageBitmap(ImageStorageUtils.thumbnailBitmap);
            // PreDrawLayoutListener receives this fragment so it can size the photo frame from the
            // placeholder once it is measured.
            tempImage.getViewTreeObserver().addOnPreDrawListener(new PreDrawLayoutListener(this));

            // saveFinalImage reads this drawing cache.
            drawingContainer.setDrawingCacheEnabled(true);
            drawingContainer.buildDrawingCache();

            // setupMenu runs before the source bitmap is stored, which is fine because no preset
            // list is shown until a thumbnail is tapped.
            setupMenu();
            sourceBitmap = ImageStorageUtils.thumbnailBitmap;
            // Needs gpuImageView from above; any exception here and in the steps before it is only
            // printed, so the screen can open with parts unwired.
            setupFilters();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Declares that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
        return view;
    }

    public void setupMenu() {
        try {
            // Inflated with toolbarArea as parent so its layout params are resolved, but not
            // attached until addView on the next line.
            View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.bokhe_final_image_menu, toolbarArea, false);
            toolbarArea.addView(menuView);

            mainMenu = (LinearLayout) menuView.findViewById(R.id.LL_MainMenu);
            adjustMenu = (LinearLayout) menuView.findViewById(R.id.fragment_Blur);
            brightnessButton = (LinearLayout) menuView.findViewById(R.id.LL_Brightness);
            contrastButton = (LinearLayout) menuView.findViewById(R.id.LL_Contrast);
            saturationButton = (LinearLayout) menuView.findViewById(R.id.LL_Saturation);
            vignetteButton = (LinearLayout) menuView.findViewById(R.id.LL_Vignette);
            textButton = (LinearLayout) menuView.findViewById(R.id.LL_Text);
            curveButton = (LinearLayout) menuView.findViewById(R.id.LL_Curve);
            stickerButton = (LinearLayout) menuView.findViewById(R.id.LL_Sticker);
            supplierButton = (LinearLayout) menuView.findViewById(R.id.LL_Supplier);
            abcButton = (LinearLayout) menuView.findViewById(R.id.LL_ABC);

            filterMainMenu = (LinearLayout) menuView.findViewById(R.id.LL_FilterMainMenu);
            filterMenu = (LinearLayout) menuView.findViewById(R.id.LL_FilterMenu);
            filterSubMenu = (LinearLayout) menuView.findViewById(R.id.LL_FilterSubMenu);
            stickerCategoryMenu = (LinearLayout) menuView.findViewById(R.id.StickerCategory);
            stickerCategoryRecycler = (RecyclerView) menuView.findViewById(R.id.Sticker_Category_recycler_view);
            stickerRecycler = (RecyclerView) menuView.findViewById(R.id.Sticker_recycler_view);
            filterList = (HListView) menuView.findViewById(R.id.curve_List);
            clearButton = (ImageView) menuView.findViewById(R.id.ic_clear);
            valueSeekBar = (SeekBar) menuView.findViewById(R.id.seekbar);
            valueText = (TextView) menuView.findViewById(R.id.txtProgressValue);

            textMenu = (LinearLayout) menuView.findViewById(R.id.LL_TextMainLayout);
            addTextButton = (LinearLayout) menuView.findViewById(R.id.LL_AddText);
            fontStyleButton = (LinearLayout) menuView.findViewById(R.id.LL_FontStyle);
            textColorButton = (LinearLayout) menuView.findViewById(R.id.LL_TextColor);
            textOpacityButton = (LinearLayout) menuView.findViewById(R.id.LL_TextOpacity);
            fontRecycler = (RecyclerView) menuView.findViewById(R.id.Fonts_recycler_view);
            topRecycler = (RecyclerView) menuView.findViewById(R.id.top_recycler_view);
            // One dialog is created per menu build and reused for every text edit.
            textEditDialog = new TextEditDialog(getActivity());

            // The twelve preset thumbnails; this array order must match the one in onClick, where
            // index i opens preset group i + 1.
            int[] presetIds = {R.id.img_acv1, R.id.img_acv2, R.id.img_acv3, R.id.img_acv4, R.id.img_acv5, R.id.img_acv6,
                    R.id.img_acv7, R.id.img_acv8, R.id.img_acv9, R.id.img_acv10, R.id.img_acv11, R.id.img_acv12};
            for (int id : presetIds) {
                menuView.findViewById(id).setOnClickListener(this);
            }

            // Must run after fontRecycler is found above, since loadFonts uses it without a null
            // check.
            loadFonts();

            curveButton.setOnClickListener(this);
            brightnessButton.setOnClickListener(this);
            contrastButton.setOnClickListener(this);
            saturationButton.setOnClickListener(this);
            vignetteButton.setOnClickListener(this);
            textButton.setOnClickListener(this);
            clearButton.setOnClickListener(this);
            stickerButton.setOnClickListener(this);
            addTextButton.setOnClickListener(this);
            fontStyleButton.setOnClickListener(this);
            textColorButton.setOnClickListener(this);
            textOpacityButton.setOnClickListener(this);
            supplierButton.setOnClickListener(this);
            abcButton.setOnClickListener(this);
            valueSeekBar.setOnSeekBarChangeListener(this);

            // Makes onTextEdited receive the edited text when the dialog finishes.
            textEditDialog.listener = this;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the font strip from the app's assets: every entry of the "fonts" asset folder becomes
     * a FontItem holding its asset path, e.g. "fonts/x.ttf".
     */
    public void loadFonts() {
        fontRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        fontRecycler.setItemAnimator(new DefaultItemAnimator());
        try {
            // An empty folder yields an empty adapter; an IOException leaves the strip with no
            // adapter at all.
            String[] fontNames = getActivity().getResources().getAssets().list("fonts");
            if (fontNames != null) {
                ArrayList<FontItem> fontList = new ArrayList<>();
                for (String font : fontNames) {
                    fontList.add(new FontItem("fonts/" + font));
                }
                fontRecycler.setAdapter(new FontAdapter(fontList, getActivity()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Opens a slider for one adjustment; the effect is set before the progress so the value is
    // routed to it.
    private void showSlider(String effect, int value, int max) {
        // Every adjustment slider is opened from the main menu, so the main menu is the panel slid
        // out.
        switchPanel(mainMenu, adjustMenu);
        currentEffect = effect;
        // Setting the progress fires onProgressChanged, which stores the value and pushes it to
        // the matching filter.
        valueSeekBar.setProgress(value);
        valueSeekBar.setMax(max);
        valueText.setText("" + value);
        // Stage 2 makes the done button slide the slider away and return to the main menu.
        menuState = 2;
    }

    @Override
    public void onClick(View v) {
        // Counted on every click, including done, reset and the preset thumbnails.
        clickCount++;
        // Any tap switches the done icon to the check mark; back() sets it again after a step
        // back.
        doneButton.setImageResource(R.drawable.ic_true);
        int id = v.getId();
        if (id == R.id.LL_Brightness) {
            showSlider("Brightness", brightnessValue, 100);
        } else if (id == R.id.LL_Contrast) {
            showSlider("Contrast", contrastValue, 100);
        } else if (id == R.id.LL_Saturation) {
            showSlider("Saturation", saturationValue, 100);
        } else if (id == R.id.LL_Vignette) {
            showSlider("Vignette", vignetteValue, 75);
        } else if (id == R.id.LL_Text) {
            switchPanel(mainMenu, textMenu);
            menuState = 5;
            // The close icon is offered only when the bubble holds text.
            if (!textBubble.getText().toString().equals("")) {
                closeTextButton.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.LL_Sticker) {
            // mode must be set before the packs are bound, because bindPack reads it to choose the
            // storage folder.
            mode = "Sticker";
            loadStickerCategories();
            switchPanel(mainMenu, stickerCategoryMenu);
            menuState = 3;
        } else if (id == R.id.LL_ABC) {
            mode = "ABC";
            loadAbcCategories();
            switchPanel(mainMenu, stickerCategoryMenu);
            menuState = 11;
        } else if (id == R.id.LL_Curve) {
            switchPanel(mainMenu, filterMainMenu);
            menuState = 1;
        } else if (id == R.id.LL_Supplier) {
            // Stage 9 shows the supplier list in place of the editor; the switch below has no case
            // for stages 9 and 10, so the done button does nothing there.
            menuState = 9;
            mainContainer.setVisibility(View.GONE);
            downloadContainer.setVisibility(View.VISIBLE);
            // setupList is static on the supplier fragment, which must already be in the download
            // container for its list to fill.
            CreativeLabStickerSupplierFragment.setupList();
        } else if (id == R.id.imgButtonImage) {
            // One level back per tap, as the back key does; on the main menu it saves.
            switch (menuState) {
                // Only on the main menu does done start saving: showAd(true, false) goes to the
                // interstitial path first.
                case 0:
                    showAd(true, false);
                    break;
                case 1:
                    back(filterMainMenu, mainMenu, 0);
                    break;
                case 2:
                    back(adjustMenu, mainMenu, 0);
                    break;
                case 3:
                case 11:
                    back(stickerCategoryMenu, mainMenu, 0);
                    break;
                case 4:
                    // From the sticker grid, back returns to the pack list at stage 3.
                    back(stickerRecycler, stickerCategoryMenu, 3);
                    break;
                case 5:
                    back(textMenu, mainMenu, 0);
                    closeTextButton.setVisibility(View.GONE);
                    break;
                case 6:
                    // Stages 6, 7 and 8 are text sub panels; each steps back to the text menu at
                    // stage 5.
                    back(topRecycler, textMenu, 5);
                    break;
                case 7:
                    back(adjustMenu, textMenu, 5);
                    break;
                case 8:
                    back(fontRecycler, textMenu, 5);
                    break;
                case 12:
                    // From a preset list (stage 12), back returns to the thumbnail menu at stage
                    // 1.
                    back(filterSubMenu, filterMenu, 1);
                    break;
            }
        } else if (id == R.id.imgReset) {
            // The reset button only shows this confirm dialog; what each answer does is up to
            // ConfirmDialogListener and CancelDialogListener, which receive this fragment.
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
        } else if (id == R.id.LL_AddText) {
            // A closed bubble is re-shown with default text; otherwise its text is edited.
            if (!textVisible) {
                textFrame.setVisibility(View.VISIBLE);
                // "Hello World" is the text a re-opened bubble starts with.
                textBubble.setText("Hello World");
                textVisible = true;
            } else {
                // The dialog is pointed at the bubble before showing, so onTextEdited gets the
                // bubble back as its view.
                textEditDialog.setTextView(textBubble);
                textEditDialog.show();
            }
        } else if (id == R.id.LL_FontStyle) {
            switchPanel(textMenu, fontRecycler);
            menuState = 8;
        } else if (id == R.id.LL_TextColor) {
            // The picker starts at white; ColorChangeListener is told of each change and
            // ColorPickListener of the confirmed pick, both holding this fragment.
            ColorPickerDialogBuilder.with(getActivity())
                    .setTitle("Border Color")
                    .initialColor(Color.parseColor("#ffffff"))
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorChangedListener(new ColorChangeListener(this))
                    .setPositiveButton("ok", new ColorPickListener(this))
                    .setNegativeButton("cancel", new NoOpDialogClickListener(this))
                    .showColorEdit(true)
                    .setColorEditTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright))
                    .build()
                    .show();
        } else if (id == R.id.LL_TextOpacity) {
            currentEffect = "Opacity";
            // The max is set before the progress here so a stored opacity above the previous max
            // (100 or 75) is not clamped.
            valueSeekBar.setMax(255);
            valueSeekBar.setProgress(opacityValue);
            // The label is a whole percent: for opacity 128, 128 * 100 / 255 = 12800 / 255, which
            // integer division makes 50%.
            valueText.setText("" + (opacityValue * 100) / 255 + "%");
            menuState = 7;
            switchPanel(textMenu, adjustMenu);
        } else if (id == R.id.imgTextClose) {
            // Hiding the frame keeps the bubble's text, so the text menu still shows the close
            // icon for it.
            textFrame.setVisibility(View.GONE);
            textVisible = false;
        } else if (id == R.id.ic_clear) {
            // Resetting the slider routes the default value through onProgressChanged.
            if (currentEffect.equals("Vignette")) {
                // The vignette default is 75, its maximum; if the slider already shows 75 no
                // change is reported, and the label is set directly on the next line anyway.
                valueSeekBar.setProgress(75);
                valueText.setText("" + 75);
            } else if (currentEffect.equals("Opacity")) {
                // opacityValue is reset first and the max restored to 255 before the progress, so
                // the bubble returns to full opacity.
                opacityValue = 255;
                valueSeekBar.setMax(255);
                valueSeekBar.setProgress(opacityValue);
                valueText.setText("100%");
            } else if (!currentEffect.equals("")) {
                // Brightness, contrast and saturation share the middle value 50 as their default.
                valueSeekBar.setProgress(50);
                valueText.setText("" + 50);
            }
        } else {
            int[] presetIds = {R.id.img_acv1, R.id.img_acv2, R.id.img_acv3, R.id.img_acv4, R.id.img_acv5, R.id.img_acv6,
                    R.id.img_acv7, R.id.img_acv8, R.id.img_acv9, R.id.img_acv10, R.id.img_acv11, R.id.img_acv12};
            // The loop has no break, but the ids are distinct so at most one group opens.
            for (int i = 0; i < presetIds.length; i++) {
                if (id == presetIds[i]) {
                    // The reset button is hidden while a preset list is open; this class does not
                    // show it again.
                    resetButton.setVisibility(View.INVISIBLE);
                    switchPanel(filterMenu, filterSubMenu);
                    menuState = 12;
                    showFilterList(i + 1);
                }
            }
        }
    }

    /**
     * Slides out one panel, slides in another and records the stage returned to; the done icon is
     * "next" only for stage 0, the check mark for any other.
     */
    private static void back(View out, View in, int toStage) {
        switchPanel(out, in);
        menuState = toStage;
        doneButton.setImageResource(toStage == 0 ? R.drawable.ic_next : R.drawable.ic_true);
    }

    /**
     * Slides out the first view; when that ends, ViewSwapAnimationListener hides it and slides the
     * second one in.
     */
    public static void switchPanel(View out, View in) {
        // A fresh animation is loaded on each call and kept in the static field, replacing the
        // previous one.
        viewAnimation = AnimationUtils.loadAnimation(context, R.anim.holder_bottom_back_fast);
        out.startAnimation(viewAnimation);
        viewAnimation.setAnimationListener(new ViewSwapAnimationListener(out, in));
    }

    // Preset groups 1-12, each shown with a FilterItemClickListener.
    public static void showFilterList(int group) {
        // A group number outside 1 to 12 matches no case and leaves the current list unchanged.
        FilterPresets presets = FilterPresets.getInstance();
        switch (group) {
            case 1: show(presets.presetsSet1(), new FilterItemClickListener()); break;
            case 2: show(presets.presetsSet12(), new FilterItemClickListener()); break;
            case 3: show(presets.presetsSet23(), new FilterItemClickListener()); break;
            case 4: show(presets.presetsSet34(), new FilterItemClickListener()); break;
            case 5: show(presets.presetsSet45(), new FilterItemClickListener()); break;
            case 6: show(presets.presetsSet56(), new FilterItemClickListener()); break;
            case 7: show(presets.presetsSet67(), new FilterItemClickListener()); break;
            case 8: show(presets.presetsSet78(), new FilterItemClickListener()); break;
            case 9: show(presets.presetsSetMisc(), new FilterItemClickListener()); break;
            case 10: show(presets.presetsSet100(), new FilterItemClickListener()); break;
            case 11: show(presets.presetsSet102(), new FilterItemClickListener()); break;
            case 12: show(presets.presetsSet121(), new FilterItemClickListener()); break;
        }
    }

    /**
     * Each call builds a new adapter from the list and the source bitmap, so sourceBitmap must be
     * set before any preset group is opened.
     */
    private static void show(List<FilterPreset> list, AdapterView.OnItemClickListener listener) {
        filterItems = list;
        filterAdapter = new FilterAdapter(context, filterItems, sourceBitmap);
        filterList.setAdapter(filterAdapter);
        filterList.setOnItemClickListener(listener);
    }

    // Sticker packs on storage (every folder but temp/ and abc/)
    public static void loadStickerCategories() {
        // Each call replaces the layout manager and adapter, so re-entering the packs lists the
        // folders as they are on storage now.
        stickerCategoryRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        stickerCategoryRecycler.setItemAnimator(new DefaultItemAnimator());
        stickerCategoryRecycler.setAdapter(new StickerPackAdapter(listPacks(""), context));
    }

    // ABC packs on storage (folders under abc/)
    public static void loadAbcCategories() {
        stickerCategoryRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        stickerCategoryRecycler.setItemAnimator(new DefaultItemAnimator());
        // Shares the category recycler with the sticker packs; the static mode decides which
        // adapter's folders bindPack previews.
        stickerCategoryRecycler.setAdapter(new AbcPackAdapter(listPacks("abc/"), context));
    }

    /**
     * Lists subfolders of external storage + stickersDir + sub as packs, skipping any named "temp"
     * or "abc"; with sub "" that leaves the sticker packs, with "abc/" the ABC packs. A missing or
     * unreadable folder makes listFiles return null and gives an empty list.
     */
    private static ArrayList<StickerCategory> listPacks(String sub) {
        File[] list = new File(Environment.getExternalStorageDirectory().toString() + ImageStorageUtils.stickersDir + sub).listFiles();
        ArrayList<StickerCategory> packs = new ArrayList<>();
        if (list != null) {
            for (File file : list) {
                if (file.isDirectory() && !file.getName().equals("temp") && !file.getName().equals("abc")) {
                    packs.add(new StickerCategory(file.getName()));
                }
            }
        }
        return packs;
    }

    public static void loadStickers(String pack) {
        showStickers(pack, "");
    }

    public static void loadAbcStickers(String pack) {
        showStickers(pack, "abc/");
    }

    // The stickers of a pack are the files of its "256" folder; the previous list stays if the
    // folder cannot be listed.
    private static void showStickers(String pack, String sub) {
        // For pack "p" and sub "abc/", the folder is external storage + stickersDir + "abc/p/256";
        // subfolders inside it are skipped below.
        File[] list = new File(Environment.getExternalStorageDirectory().toString() + ImageStorageUtils.stickersDir + sub + pack + "/256").listFiles();
        if (list == null) {
            return;
        }
        ArrayList<StickerItem> stickers = new ArrayList<>();
        for (File file : list) {
            if (file.isFile()) {
                stickers.add(new StickerItem(pack, file.getName()));
            }
        }
        stickerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        stickerRecycler.setItemAnimator(new DefaultItemAnimator());
        stickerRecycler.setAdapter(new StickerAdapter(stickers, context));
    }

    // Sticker pack row: preview from "pr/1.png" when the pack is on storage; a tap opens the pack.
    public static class StickerPackAdapter extends RecyclerView.Adapter {
        /**
         * The pack list shown; the adapter does not copy it.
         */
        public ArrayList<StickerCategory> items;

        public class PackHolder extends RecyclerView.ViewHolder {
            public ImageView preview;
            public ImageView downloadIcon;
            public TextView nameText;

            public PackHolder(View view) {
                super(view);
                preview = (ImageView) view.findViewById(R.id.imgCategoryPreview);
                downloadIcon = (ImageView) view.findViewById(R.id.download_icon);
                nameText = (TextView) view.findViewById(R.id.txtCategoryName);
            }
        }

        public StickerPackAdapter(ArrayList<StickerCategory> data, Context context) {
            this.items = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the shared category row layout; the holder finds the preview, the download
            // icon and the name in it.
            return new PackHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_sticker_category_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PackHolder holder = (PackHolder) viewHolder;
            try {
                // Errors while binding one row are printed, so a bad row is left as recycled and
                // the rest still bind.
                bindPack(items.get(position), holder.preview, holder.downloadIcon, holder.nameText);
                // The listener holds the adapter and the row position, so it can find the tapped
                // pack in items.
                holder.preview.setOnClickListener(new StickerPackClickListener(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    // ABC pack row: as StickerPackAdapter, with its own click listener.
    public static class AbcPackAdapter extends RecyclerView.Adapter {
        /**
         * The ABC pack list shown; the adapter does not copy it.
         */
        public ArrayList<StickerCategory> items;

        public class PackHolder extends RecyclerView.ViewHolder {
            public ImageView preview;
            public ImageView downloadIcon;
            public TextView nameText;

            public PackHolder(View view) {
                super(view);
                preview = (ImageView) view.findViewById(R.id.imgCategoryPreview);
                downloadIcon = (ImageView) view.findViewById(R.id.download_icon);
                nameText = (TextView) view.findViewById(R.id.txtCategoryName);
            }
        }

        public AbcPackAdapter(ArrayList<StickerCategory> data, Context context) {
            this.items = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PackHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_sticker_category_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PackHolder holder = (PackHolder) viewHolder;
            try {
                bindPack(items.get(position), holder.preview, holder.downloadIcon, holder.nameText);
                // The only difference from StickerPackAdapter: taps go to AbcPackClickListener.
                holder.preview.setOnClickListener(new AbcPackClickListener(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Tags the preview with the pack name and shows the download icon until the pack's "pr/1.png"
     * preview exists on storage; then the icon hides and the preview loads from that file. The
     * folder depends on the static mode, e.g. pack "p" in ABC mode is checked as "abc/p".
     */
    private static void bindPack(StickerCategory item, ImageView preview, ImageView downloadIcon, TextView nameText) {
        String packName = item.categoryName;
        preview.setTag("" + item.categoryName);
        nameText.setText("" + packName);
        downloadIcon.setVisibility(View.VISIBLE);
        String dir = mode.equals("Sticker") ? packName : "abc/" + packName;
        if (ImageStorageUtils.stickerExistsInStorage(dir, "pr/1.png")) {
            downloadIcon.setVisibility(View.GONE);
            preview.setImageURI(Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + ImageStorageUtils.stickersDir + dir + "/pr/1.png")));
        }
    }

    /**
     * (true, any): interstitial; (false, true): the loaded interstitial, else (false, false);
     * (false, false): a StartApp ad. Every path ends in SaveImageTask (save).
     */
    public void showAd(boolean loadInterstitial, boolean showLoadedInterstitial) {
        if (loadInterstitial) {
            AdManager.showAdWithCallback(new InterstitialSaveListener(this));
        } else if (showLoadedInterstitial) {
            // Only an interstitial that has already loaded is shown; otherwise this falls through
            // to the StartApp path.
            if (AdManager.interstitialAd.isAdLoaded()) {
                AdManager.showAdWithCallback(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Saving starts once the user closes the interstitial.
                        new SaveImageTask().execute();
                    }

                    @Override
                    public void onAdFailedToLoad(int code) {
                        // If the interstitial fails, the StartApp path is tried instead.
                        showAd(false, false);
                    }
                });
            } else {
                showAd(false, false);
            }
        } else {
            // AdDisplayCallback receives this fragment so it can start the save after the StartApp
            // ad.
            AdManager.showStartAppAd(getActivity(), StartAppAd.AdMode.AUTOMATIC, new AdDisplayCallback(this));
        }
    }

    /**
     * Draws the filtered capture with the sticker/text layer on top, writes it as a JPEG to
     * ColorSplash/Gallery, opens FinalImageActivity with its path and registers it with MediaStore.
     */
    public void saveFinalImage() {
        // The close icon is hidden before the layer is copied so it stays out of the saved image.
        closeTextButton.setVisibility(View.GONE);
        Bitmap drawingBitmap = Bitmap.createBitmap(drawingContainer.getWidth(), drawingContainer.getHeight(), Bitmap.Config.ARGB_8888);
        // The overlay bitmap is sized to the container and filled from the drawing cache enabled
        // and built in onCreateView.
        new Canvas(drawingBitmap).drawBitmap(drawingContainer.getDrawingCache(), 0, 0, null);
        Bitmap mBitmap;
        try {
            // capture() returns the filtered photo and may throw InterruptedException; then only
            // the overlay is saved.
            Bitmap captured = gpuImageView.capture();
            mBitmap = Bitmap.createBitmap(captured.getWidth(), captured.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBitmap);
            canvas.drawBitmap(captured, new Matrix(), null);
            // The overlay goes on top at the origin; the result takes the captured size, so any
            // overlay area beyond it is cut off.
            canvas.drawBitmap(drawingBitmap, 0, 0, null);
        } catch (InterruptedException e) {
            e.printStackTrace();
            mBitmap = drawingBitmap;
        }

        // nextInt(4000001) gives 0 to 4000000, so the number lies from 1000000 to 5000000, e.g.
        // "photox_1234567.jpg"; FileOutputStream replaces any existing file of the same name.
        String fileName = "photox_" + (new Random().nextInt(5000000 - 1000000 + 1) + 1000000) + ".jpg";
        String storagePath = Environment.getExternalStorageDirectory().toString();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole JPEG, at quality 100, is encoded in memory before the file is opened.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            File folder = new File(storagePath + "/ColorSplash/Gallery/");
            if (!folder.exists()) {
                // Creates ColorSplash/Gallery and any missing parents under external storage on
                // first save.
                folder.mkdirs();
            }
            File file = new File(folder, fileName);
            FileOutputStream fo = new FileOutputStream(file);
            fo.write(bytes.toByteArray());
            fo.close();
            Log.e("Success", "Final Image Saved - " + fileName);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // The composite replaces the shared thumbnail that onCreateView reads as this screen's
            // photo.
            ImageStorageUtils.thumbnailBitmap = mBitmap;
            Intent intent = new Intent(getActivity(), FinalImageActivity.class);
            // "FinalURI" carries the absolute file path as a plain string, not a Uri.
            intent.putExtra("FinalURI", storagePath + "/ColorSplash/Gallery/" + fileName);
            startActivity(intent);

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, fileName);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
            // MediaStore keeps DATE_ADDED in seconds, hence the milliseconds divided by 1000.
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            File parent = file.getParentFile();
            // The bucket id is the hash of the lowercased parent path, and the bucket name that
            // folder's lowercased name.
            values.put(MediaStore.Images.ImageColumns.BUCKET_ID, parent.toString().toLowerCase().hashCode());
            values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, parent.getName().toLowerCase());
            values.put("_size", file.length());
            values.put("_data", file.getAbsolutePath());
            ContentResolver resolver = getActivity().getContentResolver();
            try {
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                // A failed MediaStore insert is only logged; the file is kept and the host
                // activity still finishes.
                Log.e("error", "MediaStore", e);
            }
            // The editor closes behind the final screen, so back does not return here.
            getActivity().finish();
        } catch (IOException | RuntimeException e) {
            // A write or runtime failure here is logged, and neither FinalImageActivity is started
            // nor the host activity finished.
            Log.e("error", "Save to disk", e);
        }
    }

    public void showProgress() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        // Not cancelable by back or an outside touch, so it stays up until saveFinalImage
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic changes as well as drags, since fromUser is ignored; with no
        // effect chosen nothing is stored.
        switch (currentEffect) {
            case "Brightness":
                brightnessValue = progress;
                adjust(brightnessBinder, progress);
                break;
            case "Contrast":
                contrastValue = progress;
                adjust(contrastBinder, progress);
                break;
            case "Saturation":
                saturationValue = progress;
                adjust(saturationBinder, progress);
                break;
            case "Vignette":
                vignetteValue = progress;
                adjust(vignetteBinder, progress);
                break;
            case "Opacity":
                opacityValue = progress;
                valueText.setText("" + (opacityValue * 100) / 255 + "%");
                // Alpha is progress over the current max: 255 of 255 gives 1.0, full opacity, and
                // 0 makes the bubble invisible.
                textBubble.setAlpha((float) progress / seekBar.getMax());
                break;
        }
    }

    /**
     * Updates the label, passes the raw progress to the filter's binder when it exists, then asks
     * the GPU view to redraw with the new value.
     */
    private void adjust(FilterControl binder, int progress) {
        valueText.setText("" + progress);
        if (binder != null) {
            binder.setValue(progress);
        }
        gpuImageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Builds the chain tone curve, contrast, brightness, saturation, vignette and sets it on the
     * image view; only the vignette is set to its stored value here.
     */
    public final void setupFilters() {
        // Each call makes new filters and binders, so stored brightness, contrast and saturation
        // are not re-applied until their sliders move.
        baseFilter = new GPUImageToneCurveFilter();
        // Contrast 1.0, brightness 0.0 and saturation 1.0 leave the image unchanged.
        contrastFilter = new GPUImageContrastFilter(1.0f);
        contrastBinder = new FilterControl(contrastFilter);
        brightnessFilter = new GPUImageBrightnessFilter(0.0f);
        brightnessBinder = new FilterControl(brightnessFilter);
        saturationFilter = new GPUImageSaturationFilter(1.0f);
        saturationBinder = new FilterControl(saturationFilter);
        // Vignette centered at the middle of the image, black, with start 0.0 and end 1.0 before
        // the binder applies the stored value.
        vignetteFilter = new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 1.0f);
        vignetteBinder = new FilterControl(vignetteFilter);
        vignetteBinder.setValue(vignetteValue);

        // Filters run in the order added, so the tone curve preset is applied before the slider
        // adjustments.
        filterChain = new GPUImageFilterGroup(null);
        filterChain.addFilter(baseFilter);
        filterChain.addFilter(contrastFilter);
        filterChain.addFilter(brightnessFilter);
        filterChain.addFilter(saturationFilter);
        filterChain.addFilter(vignetteFilter);
        gpuImageView.setFilter(filterChain);
    }

    @Override
    public void onTextEdited(View view, String text) {
        ((TextView) view).setText(text);
        textFrame.setVisibility(View.VISIBLE);
    }

    // Saves in the background behind a progress dialog.
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the work, so the dialog is up while saving;
            // saveFinalImage dismisses it after writing the file.
            showProgress();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Any exception escaping the save is printed and the task returns null with no
                // further step.
                saveFinalImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
