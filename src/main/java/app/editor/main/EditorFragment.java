/*
 * Drives a square photo-editing screen. onCreateView looks up the layout's panels, seek bars and
 * lists, keeps most of them in static fields, and registers this fragment as the click, touch and
 * seek-bar listener for them. onClick opens sub-panels, changes the cropped photo (flip, rotate,
 * padding, border, shadow) and the blurred background, while onProgressChanged applies seek-bar
 * values as they move. The integer menuState records which panel is showing, and the bottom
 * button's label (Next, Apply or Done) decides what a press does; navigateBack uses menuState to
 * animate back one level. The static context, activity and view fields are set in onCreateView, so
 * the static helpers need it to have run first.
 */
package app.editor.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities.FragmentParentActivity;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.stickerView.StickerView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.util.ArrayList;

import app.ads.AdManager;
import app.database.DatabaseAdapter;
import app.dialog.ConfirmDialog;
import app.pip.adapters.ColorAdapter;
import app.pip.adapters.DownloadImageAdapter;
import app.pip.adapters.FontListAdapter;
import app.model.FontItem;
import app.model.ThemeItem;
import app.network.NetworkUtils;
import app.text.TextEditDialog;
import app.touch.DragTouchListener;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;

/**
 * Fragment for editor page to add effect on image.
 */

public class EditorFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, TextEditDialog.TextEditListener {
    /**
     * Holds the blurred background; its bitmap is replaced by the blur seek bar, the clear-blur
     * button, the color and original buttons and the background rotate action.
     */
    public static ImageView blurImage;
    /**
     * The edited photo. Flip and rotate read its drawable as a BitmapDrawable and swap in a
     * transformed copy, and its padding is the border width.
     */
    public static ImageView cropImage;
    public static LinearLayout doneLayout;
    public static LinearLayout stickerLayout;
    public static FrameLayout mainLayout;
    public View mainMenuView, borderColorView;
    /**
     * Static context and activity are set at the start of onCreateView and used by navigateBack,
     * slideIn and slideBetween, which are static and have no fragment instance of their own to
     * ask.
     */
    public static Context context;
    public static Activity activity;
    /**
     * Shared by slideIn and slideBetween; each call overwrites it with the animation it has just
     * loaded.
     */
    public static Animation animation;
    public TextEditDialog textDialog;
    public ImageView clearMarginButton, clearBorderButton, clearBlurButton, clearOpacityButton;
    public static ImageView originalButton, clearDropShadowButton;
    public SeekBar marginSeekBar, borderSeekBar, dropShadowSeekBar, blurSeekBar;
    /**
     * Blur level shared by every blur path, static so it outlives a fragment instance. 40 is both
     * the starting value and what the clear-blur button restores. The blur bar stores its raw
     * progress here, and values of 7 or more are divided by 7 before blurring.
     */
    public static int blurRadius = 40;
    public CardView cardView;
    public static AppPreferences prefs;
    public TextView marginValue, borderValue, dropShadowValue, blurValue, doneButtonText;
    /**
     * margin is the padding in pixels around the crop layout and is twice the margin bar's
     * progress. borderWidth is the crop image's own padding and equals the border bar's progress.
     * dropShadowElevation is passed to the card as its elevation.
     */
    public int margin = 10, borderWidth = 2, dropShadowElevation = 26;
    /**
     * Set back to 0 after each background rotation.
     */
    public static int backgroundRotation;
    /**
     * Static so the static navigateBack and slide helpers can reach them; each new onCreateView
     * points them at that view's panels.
     */
    public static LinearLayout flipHorizontalLayout, flipVerticalLayout, backgroundMenu, paddingLayout
            , borderButton, rotateLayout, dropShadowLayout, imageCropLayout
            , mainMenuLayout, borderLayout, paddingPanel, dropShadowPanel, backgroundPanel;
    public static int mode = 1;
    /**
     * Which panel is showing: 0 main menu, 1 background menu, 2 padding, 3 border, 4 drop shadow,
     * 5 text, 6 text opacity, 7 font list, 8 sticker list, 10 blur, 11 patterns, 12 backgrounds,
     * 13 gradients, 14 textures, 15 color. onClick sets it when opening a panel and navigateBack
     * reads it to pick the way back.
     */
    public static int menuState;
    public static FrameLayout textInputFrame;
    /**
     * False after the text close button hides the text frame; the add-text button then re-shows
     * the frame with placeholder text instead of opening the edit dialog.
     */
    public Boolean textVisible = true;
    public int textOpacity = 255;
    /**
     * The on-screen text; the opacity bar sets its alpha and the edit dialog writes its text.
     */
    public static TextView textBubble;
    public static ImageView textCloseButton;
    public static FrameLayout textFrame;
    public static LinearLayout textMenuLayout, addTextLayout, fontStyleLayout, textColorLayout, textMainLayout, textOpacityPanel, textOpacityLayout, abcLayout;
    public static RecyclerView fontRecyclerView;
    public static RecyclerView colorRecyclerView;
    public static LinearLayout blurBackgroundLayout, backgroundColorLayout, backgroundPatternLayout, backgroundTextureLayout, backgroundRotateLayout
            , backgroundMainMenu, blurMenuLayout, backgroundLayout, gradientLayout, colorLayout,originalLayout;
    public static RecyclerView backgroundRecyclerView;
    /**
     * Reassigned several times in onCreateView. ColorAdapter is built from the first list, filled
     * from the color array resource; later assignments give the field fresh empty lists.
     */
    public ArrayList<String> colorList;
    public static RecyclerView.Adapter colorAdapter;
    /**
     * Reassigned for each RecyclerView that is set up; after loadBackgrounds it holds the
     * background list's manager.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Label of the bottom button. Its text (Next, Apply or Done) is the state the LL_Done click
     * branches on. doneButtonText is looked up with the same id, so writes through either field
     * change this one label.
     */
    public static TextView buttonText;
    public SeekBar textOpacitySeekBar;
    public static RecyclerView stickerRecyclerView;
    public TextView textOpacityValue;
    public static StickerView stickerView;
    public static boolean blurPreview = true;
    public RelativeLayout adContainer;
    /**
     * Database access that loadBackgrounds uses to fetch theme items for the category stored in
     * prefs. It is created in onCreateView, so loadBackgrounds needs that to have run.
     */
    public DatabaseAdapter backgroundStore;


    public EditorFragment() {
        // Required empty public constructor
    }


    /**
     * Moves one level back from the panel named by menuState: it animates the current panel out
     * and its parent in, then updates menuState and usually the bottom label to match. Text
     * sub-panels return to state 5, background sub-panels to state 1, and every other panel
     * returns to the main menu at 0. At 0 it shows a confirmation dialog instead, whose Yes and No
     * callbacks decide what follows. A state with no case, such as 9, does nothing.
     */
    public static void navigateBack() {
        switch (menuState) {
            case 0:
                if (menuState == 0) {
                    // Built from the static context, so onCreateView must have run. Touching
                    // outside does not close it, so the user has to pick Yes or No.
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.dialogType = 4;
                    confirmDialog.showCancel = true;
                    confirmDialog.title = "Start Service";
                    confirmDialog.message = "Application require permission to get news updates about this application";
                    confirmDialog.positiveText = "Yes";
                    confirmDialog.positiveListener = new ExitToMainCallback();
                    confirmDialog.negativeText = "No";
                    confirmDialog.negativeListener = new DismissDialogCallback();
                    confirmDialog.show();
                }
                break;
            case 1:
                buttonText.setText("Next");
                slideBetween(backgroundPanel, mainMenuLayout);
                menuState = 0;
                break;
            case 2:
                buttonText.setText("Next");
                slideBetween(paddingPanel, mainMenuLayout);
                menuState = 0;
                break;
            case 3:
                buttonText.setText("Next");
                slideBetween(borderLayout, mainMenuLayout);
                menuState = 0;
                break;
            case 4:
                buttonText.setText("Next");
                slideBetween(dropShadowPanel, mainMenuLayout);
                menuState = 0;
                break;
            case 5:
                // The text close button is shown only while the text panel is open, so it is
                // hidden again on the way out.
                textCloseButton.setVisibility(View.GONE);
                buttonText.setText("Next");
                slideBetween(textFrame, mainMenuLayout);
                menuState = 0;
                break;

            case 6:
                // Going back from text opacity restores the Done label used by the text panel, so
                // the next press of the bottom button leaves the text panel.
                buttonText.setText("Done");
                slideBetween(textOpacityPanel, textMainLayout);
                menuState = 5;
                break;

            // The label is left as it was, which is Apply after opening the font list. A second
            // press of the bottom button then takes the Apply path and leaves the text panel
            // through case 5.
            case 7:
                slideBetween(fontRecyclerView, textMainLayout);
                menuState = 5;
                break;
            case 8:
                buttonText.setText("Next");
                slideBetween(stickerRecyclerView, mainMenuLayout);
                menuState = 0;
                break;

            // Background sub-panels all return to the background menu. The pattern, backgrounds,
            // gradient and texture states share one panel, originalLayout, which loadBackgrounds
            // fills for the chosen category.
            case 10:
                slideBetween(blurMenuLayout, backgroundMainMenu);
                menuState = 1;
                break;
            case 11:
                slideBetween(originalLayout, backgroundMainMenu);
                menuState = 1;
                break;
            case 12:
                slideBetween(originalLayout, backgroundMainMenu);
                menuState = 1;
                break;
            case 13:
                slideBetween(originalLayout, backgroundMainMenu);
                menuState = 1;
                break;
            case 14:
                slideBetween(originalLayout, backgroundMainMenu);
                menuState = 1;
                break;

            case 15:
                slideBetween(colorLayout, backgroundMainMenu);
                menuState = 1;
                break;
        }

    }

    /**
     * Plays the fast bottom-in animation on view and makes the view visible only when that
     * animation ends. onCreateView calls it once, for the main menu.
     */
    public static void slideIn(View view) {
        animation = AnimationUtils.loadAnimation(context, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Animates view_out away; when that ends it hides view_out, shows view_in and plays the
     * incoming animation on it, so the two panels are not both visible. Callers set menuState and
     * the label at once, before this swap finishes.
     */
    public static void slideBetween(final View view_out, final View view_in) {
        animation = AnimationUtils.loadAnimation(context, R.anim.holder_bottom_back_fast);
        view_out.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // GONE rather than INVISIBLE, so the hidden panel also gives up its space in the
                // layout.
                view_out.setVisibility(View.GONE);
                view_in.setVisibility(View.VISIBLE);
                // Here animation is the callback's parameter, so this reload leaves the static
                // field holding the outgoing animation. It loads through activity, which
                // onCreateView sets to the same object as context.
                animation = AnimationUtils.loadAnimation(activity, R.anim.holder_bottom_fast);
                view_in.startAnimation(animation);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adContainer stays null if view creation failed before it was looked up; the catch keeps
        // teardown going in that case.
        try {

            adContainer.removeAllViews();
        } catch (Exception ignored) {
        }
    }

    /**
     * With true it asks the ad manager for an ad with a ShowFinalImageAdListener; otherwise it
     * asks for an automatic-mode ad with an AdHiddenListener. Both listeners get this fragment,
     * and what happens after the ad is up to them. A press of the bottom button while it reads
     * Next calls this with true.
     */
    public void loadAd(boolean isBannerType) {
        if (isBannerType) {
            AdManager.showAdWithCallback(new ShowFinalImageAdListener(this));
        } else {
            AdManager.showStartAppAd(getActivity(), StartAppAd.AdMode.AUTOMATIC, new AdHiddenListener(this));
        }
    }



    /**
     * Fills the shared list horizontally from the category last written to prefs,
     * and callers commit the category before calling. Each call replaces the adapter with a new
     * one.
     */
    public void loadBackgrounds() {
        // A new horizontal manager on each call, so the list scrolls sideways; it also overwrites
        // the layoutManager field.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        backgroundRecyclerView.setLayoutManager(layoutManager);
        backgroundRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ArrayList<ThemeItem> backgrounds = new ArrayList<>();
        // The category is read back from prefs, for example Patterns after the pattern button. The
        // returned items are added to a new list before the adapter gets it.
        backgrounds.addAll(backgroundStore.getColorSplashByCategory(prefs.getCategory()));
        DownloadImageAdapter adapter = new DownloadImageAdapter(backgrounds, getActivity());
        backgroundRecyclerView.setAdapter(adapter);

    }

    /**
     * Handles every click registered in onCreateView, chosen by view id. Panel buttons set the
     * bottom label and menuState and slide their panel in. Image buttons transform cropImage or
     * blurImage in place. Clear buttons restore a default and move the matching seek bar so the
     * two agree.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.LL_Text:
                textCloseButton.setVisibility(View.VISIBLE);
                buttonText.setText("Done");
                slideBetween(mainMenuLayout, textFrame);
                menuState = 5;
                break;

            // Opens a color wheel that starts at white. Live picks go to TextColorListener, ok
            // goes to TextColorPickedListener and cancel goes to NoOpClickListener, each
            // constructed with this fragment.
            case R.id.LL_TextColor:
                FragmentActivity activity = getActivity();
                ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(activity);

                builder.setTitle("Border Color")
                        .initialColor(Color.parseColor("#ffffff"))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new TextColorListener(this))
                        .setPositiveButton("ok", new TextColorPickedListener(this))
                        .setNegativeButton("cancel", new NoOpClickListener(this));
                builder.showColorEdit(true);

                // The hex entry field is shown, with the platform's bright blue as its text color.
                int colorEditTextColor = ContextCompat.getColor(getActivity(),
                        android.R.color.holo_blue_bright);
                builder.setColorEditTextColor(colorEditTextColor);

                AlertDialog dialog = builder.build();
                dialog.show();
                break;

            // If the text frame was closed, this only re-shows it with placeholder text. Otherwise
            // it opens the edit dialog on textBubble, and the edited text comes back through
            // onTextEdited.
            case R.id.LL_AddText:
                if (textVisible == false) {
                    textInputFrame.setVisibility(View.VISIBLE);

                    textBubble.setText("Enter Text..");
                    textVisible = true;
                    break;
                } else {
                    textDialog.setTextView(textBubble);
                    textDialog.show();
                    break;
                }
            // Opening the font list or the opacity panel hides the other text sub-panel first, so
            // only one is left showing after the slide. The Apply label is written through
            // doneButtonText, which is the same view as buttonText.
            case R.id.LL_FontStyle:
                slideBetween(textMainLayout, fontRecyclerView);
                menuState = 7;
                textOpacityPanel.setVisibility(View.GONE);
                doneButtonText.setText("Apply");
                break;
            case R.id.LL_TextOpacity:
                menuState = 6;
                fontRecyclerView.setVisibility(View.GONE);
                doneButtonText.setText("Apply");
                slideBetween(textMainLayout, textOpacityPanel);
                break;

            case R.id.imgTextClose:
                textInputFrame.setVisibility(View.GONE);
                textVisible = false;
                break;

            case R.id.LL_Border:
                buttonText.setText("Apply");
                slideBetween(mainMenuLayout, borderLayout);
                menuState = 3;
                break;

            case R.id.LL_Padding:
                buttonText.setText("Apply");
                slideBetween(mainMenuLayout, paddingPanel);
                menuState = 2;
                break;

            case R.id.LL_Drop_Shadow:
                buttonText.setText("Apply");
                slideBetween(mainMenuLayout, dropShadowPanel);
                menuState = 4;
                break;

            // What the bottom button does depends on its label. Next hides the text close button
            // and starts the banner-type ad path. Apply and Done both step back with navigateBack,
            // and Done first resets the label to Next.
            case R.id.LL_Done:
                if (buttonText.getText().equals("Next")) {
                    textCloseButton.setVisibility(View.GONE);
                    loadAd(true);

                } else if (buttonText.getText().equals("Apply")) {
                    // Example: in state 10, Apply returns to the background menu with the label
                    // still Apply. A second press, now in state 1, leaves for the main menu, where
                    // navigateBack sets Next.
                    if (menuState == 1) {
                        buttonText.setText("Done");
                    }
                    navigateBack();
                } else if (buttonText.getText().equals("Done")) {
                    buttonText.setText("Next");
                    navigateBack();
                }
                break;

            case R.id.LL_BackGround:
                buttonText.setText("Done");
                slideBetween(mainMenuLayout, backgroundPanel);
                menuState = 1;
                break;

            // Mirrors the photo left to right: preScale(-1, 1) negates x, and createBitmap draws
            // through the matrix with filtering into a new bitmap of the same size. The drawable
            // must be a BitmapDrawable, as setImageBitmap provides.
            case R.id.LL_FLIP_HORIZONTAL:
                Bitmap bit = ((BitmapDrawable) cropImage.getDrawable()).getBitmap();
                Matrix matrix = new Matrix();
                matrix.preScale(-1.0f, 1.0f);
                Bitmap bitmap = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(),
                        bit.getHeight(), matrix, true);
                cropImage.setImageBitmap(bitmap);
                break;

            // Same as the horizontal flip but negating y, which mirrors top to bottom.
            case R.id.LL_FLIP_VERTICAL:
                Bitmap bit1 = ((BitmapDrawable) cropImage.getDrawable()).getBitmap();
                Matrix matrix1 = new Matrix();
                matrix1.preScale(1.0f, -1.0f);
                Bitmap bitmap1 = Bitmap.createBitmap(bit1, 0, 0, bit1.getWidth(),
                        bit1.getHeight(), matrix1, true);
                cropImage.setImageBitmap(bitmap1);
                break;

            // Turns the photo a quarter turn clockwise. The new bitmap swaps width and height, so
            // an 800 by 600 image becomes 600 by 800. Taps add up, and four taps bring back the
            // starting orientation.
            case R.id.LL_Rotate:

                Bitmap bit2 = ((BitmapDrawable) cropImage.getDrawable()).getBitmap();
                Matrix matrix2 = new Matrix();
                matrix2.setRotate(90);
                Bitmap bitmap2 = Bitmap.createBitmap(bit2, 0, 0, bit2.getWidth(),
                        bit2.getHeight(), matrix2, true);
                cropImage.setImageBitmap(bitmap2);
                break;

            // Opens the blur panel with the bar and label taken from the shared blurRadius, for
            // example 40 % at the start. If the bar held a different value, setProgress triggers
            // onProgressChanged and so a fresh blur.
            case R.id.LL_Background_Blur:
                buttonText.setText("Apply");
                menuState = 10;
                blurValue.setText("" + blurRadius + " %");
                blurSeekBar.setProgress(blurRadius);
                slideBetween(backgroundMainMenu, blurMenuLayout);
                break;

            case R.id.LL_Background_Color:
                buttonText.setText("Apply");
                menuState = 15;
                slideBetween(backgroundMainMenu, colorLayout);
                break;

            // Pattern, texture, backgrounds and gradient all slide in the same originalLayout
            // panel. Only the committed category and the menuState value (11, 14, 12, 13) differ,
            // and navigateBack treats those states alike.
            case R.id.LL_Background_Pattern:
                buttonText.setText("Apply");
                menuState = 11;
                prefs.editor.putString(prefs.categoryKey, "Patterns").commit();
                loadBackgrounds();
                slideBetween(backgroundMainMenu, originalLayout);
                break;

            case R.id.LL_Background_Texture:
                buttonText.setText("Apply");
                menuState = 14;
                prefs.editor.putString(prefs.categoryKey, "Textures").commit();
                loadBackgrounds();
                slideBetween(backgroundMainMenu, originalLayout);
                break;
            case R.id.LL_Background_Background:
                buttonText.setText("Apply");
                menuState = 12;
                prefs.editor.putString(prefs.categoryKey, "Backgrounds").commit();
                loadBackgrounds();
                slideBetween(backgroundMainMenu, originalLayout);
                break;

            case R.id.LL_Background_Gradiant:
                buttonText.setText("Apply");
                menuState = 13;
                prefs.editor.putString(prefs.categoryKey, "Gradiants").commit();
                loadBackgrounds();
                slideBetween(backgroundMainMenu, originalLayout);
                break;

            // Rotates the background bitmap a quarter turn. Any exception, such as when there is
            // no image drawable because only a background resource was set, is swallowed and
            // leaves the image unchanged.
            case R.id.LL_Background_Rotate:
                try {

                    Bitmap bit3 = ((BitmapDrawable) blurImage.getDrawable()).getBitmap();
                    Matrix matrix3 = new Matrix();
                    matrix3.setRotate(90);
                    Bitmap bitmap3 = Bitmap.createBitmap(bit3, 0, 0, bit3.getWidth(),
                            bit3.getHeight(), matrix3, true);
                    blurImage.setImageBitmap(bitmap3);

                } catch (Exception c) {
                }
                backgroundRotation = 0;
                break;

            // Shrinks the placeholder photo to a tenth of each side using integer math, for
            // example 1080 by 1350 becomes 108 by 135. It keeps that as stickerBitmap for later
            // blur updates and shows it blurred at blurRadius. placeholderBitmap must be non-null
            // here, because this case has no catch.
            case R.id.ll_color:
                Bitmap myBitmapTiny1 = Bitmap.createScaledBitmap(ImageStorageUtils.placeholderBitmap, ImageStorageUtils.placeholderBitmap.getWidth() * 10 / 100, ImageStorageUtils.placeholderBitmap.getHeight() * 10 / 100, false);
                ImageStorageUtils.stickerBitmap = myBitmapTiny1;
                Bitmap bitm = ImageStorageUtils.fastBlur(ImageStorageUtils.stickerBitmap, 1f, blurRadius);
                blurImage.setImageBitmap(bitm);
                break;

            // Does the same as the color button above: rebuilds stickerBitmap from the photo and
            // blurs it at blurRadius.
            case R.id.originalimage1:
                Bitmap myBitmapTiny2 = Bitmap.createScaledBitmap(ImageStorageUtils.placeholderBitmap, ImageStorageUtils.placeholderBitmap.getWidth() * 10 / 100, ImageStorageUtils.placeholderBitmap.getHeight() * 10 / 100, false);
                ImageStorageUtils.stickerBitmap = myBitmapTiny2;
                Bitmap bitm1 = ImageStorageUtils.fastBlur(ImageStorageUtils.stickerBitmap, 1f, blurRadius);
                blurImage.setImageBitmap(bitm1);

                break;

            // Same color wheel as the text color dialog, but wired to the background listeners,
            // each constructed with this fragment.
            case R.id.view_border_color:
                FragmentActivity activity1 = getActivity();
                ColorPickerDialogBuilder builder1 = ColorPickerDialogBuilder.with(activity1);

                builder1.setTitle("Border Color")
                        .initialColor(Color.parseColor("#ffffff"))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new BackgroundColorListener(this))
                        .setPositiveButton("ok", new ColorPickedListener(this))
                        .setNegativeButton("cancel", new CancelClickListener(this));
                builder1.showColorEdit(true);

                int colorEditTextColor1 = ContextCompat.getColor(getActivity(),
                        android.R.color.holo_blue_bright);
                builder1.setColorEditTextColor(colorEditTextColor1);

                AlertDialog dialog1 = builder1.build();
                dialog1.show();
                break;

            // Restores blur to 40 and blurs stickerBitmap again. The label and bar are reset
            // before the blur, so they still change if the blur throws and the exception is
            // swallowed.
            case R.id.ic_clear_blur:
                try {
                    blurRadius = 40;
                    blurValue.setText(blurRadius + " %");
                    blurSeekBar.setProgress(blurRadius);
                    blurImage.setImageBitmap(ImageStorageUtils.fastBlur(ImageStorageUtils.stickerBitmap, 1f, blurRadius));
                } catch (Exception c) {
                }
                break;

            // Zero padding removes the border. The field, padding, label and bar are all set to 0
            // so they stay in step.
            case R.id.ic_clear_border:
                borderWidth = 0;
                cropImage.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                borderValue.setText("0");
                borderSeekBar.setProgress(borderWidth);
                break;

            // Clears the shadow by setting the card's elevation to 0, with the bar and label set
            // to match.
            case R.id.ic_clear_drop_shadow:
                dropShadowElevation = 0;
                dropShadowValue.setText(new StringBuilder("").append(dropShadowElevation).append(" %").toString());
                dropShadowSeekBar.setProgress(0);
                cardView.setCardElevation(dropShadowElevation);
                break;

            case R.id.ic_clear_margin:
                // Clearing margin restores 40 px, not zero: the bar is set to 20, and
                // onProgressChanged maps 20 back to 20 * 2 = 40.
                margin = 40;
                imageCropLayout.setPadding(margin, margin, margin, margin);
                marginValue.setText("20 %");
                // the seek bar holds half of the padding value
                marginSeekBar.setProgress(margin / 2);
                break;


        }
    }



    /**
     * Applies each bar's value as it moves, whether the user or setProgress moved it. fromUser is
     * not checked, so the programmatic resets in onClick and onCreateView also run through here.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBarMargin:
                // Padding is twice the progress: progress 20 gives 40 px on every side, labelled
                // 20 %.
                margin = progress * 2;
                imageCropLayout.setPadding(margin, margin, margin, margin);
                marginValue.setText("" + progress + " %");
                break;

            case R.id.seekBarBorder:
                borderWidth = progress;
                cropImage.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                borderValue.setText(new StringBuilder("").append(borderWidth).toString());
                // The bar already holds borderWidth at this point, since the value came from it.
                borderSeekBar.setProgress(borderWidth);
                break;

            case R.id.seekBarDropShadow:
                // Elevation equals the raw progress, so 26 on the bar gives an elevation of 26;
                // the label shows the same number as a percent.
                dropShadowElevation = progress;
                dropShadowValue.setText(new StringBuilder("").append(dropShadowElevation).append(" %").toString());
                cardView.setCardElevation(dropShadowElevation);
                break;

            case R.id.seekBarBlur:
                blurValue.setText(progress + " %");
                try {

                    // values of 7 and above are scaled down to a smaller blur radius
                    if (progress >= 7) {

                        // Example: progress 40 stores blurRadius 40 and blurs with 40 / 7 = 5, and
                        // progress 7 blurs with 1. The stored value stays unscaled, so the blur
                        // panel reopens at the same bar position.
                        blurRadius = progress;
                        blurValue.setText(progress + " %");
                        if (blurPreview) {

                            blurImage.setImageBitmap(ImageStorageUtils.fastBlur(ImageStorageUtils.stickerBitmap, 1f, blurRadius / 7));

                        } else {

                            blurImage.setImageBitmap(ImageStorageUtils.fastBlur(ImageStorageUtils.stickerBitmap, 1f, blurRadius / 7));
                        }
                    } else if (progress <= 6 && progress >= 1) {
                        // From 1 to 6 the progress is used as the radius unchanged.
                        blurRadius = progress;
                        if (blurPreview) {

                            blurImage.setImageBitmap(ImageStorageUtils.fastBlur(ImageStorageUtils.stickerBitmap, 1f, blurRadius));

                        } else {

                            blurImage.setImageBitmap(ImageStorageUtils.fastBlur(ImageStorageUtils.stickerBitmap, 1f, blurRadius));
                        }
                    } else {

                        // Progress 0 blurs with radius 1 but leaves blurRadius at its previous
                        // value.
                        Bitmap out = ImageStorageUtils.fastBlur(ImageStorageUtils.stickerBitmap, 1f, 1);
                        blurImage.setImageBitmap(out);
                    }


                } catch (Exception e) {

                    // If fastBlur throws, the image is not replaced and the stack trace is logged.
                    e.printStackTrace();
                }


                break;
            case R.id.seekBarTextOpacity:
                // The label is the share of the maximum, which onCreateView sets to 255. Progress
                // 128 shows 128 * 100 / 255 = 50% by integer division, and alpha becomes 128 /
                // 255, about 0.5.
                textOpacityValue.setText(new StringBuilder("").append(progress * 100 / seekBar.getMax()).append("%").toString());
                float f = (float) textOpacitySeekBar.getProgress() / (float) seekBar.getMax();
                textBubble.setAlpha(f);
                break;
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seekBarBlur:
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                switch (backgroundRotation) {


                }

                break;
        }
        // Returning false leaves each touch unconsumed, so the main frame and the sticker view
        // still get their own touch handling.
        return false;
    }


    /**
     * Inflates the editor layout and binds it in this order: static context, views, initial
     * images, seek bars, background and color lists, text tools, the font list from assets,
     * preferences, the database and the banner ad. Many setProgress calls here come after their
     * listener is attached, so onProgressChanged may run during setup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.square_fragment_main, container, false);
        // This must come first, because slideIn, called below, loads its animation from the static
        // context.
        context = getActivity();
        activity = getActivity();

        blurImage = (ImageView) view.findViewById(R.id.blurImage);
        cropImage = (ImageView) view.findViewById(R.id.CropImage);
        ImageView shadowImage = (ImageView) view.findViewById(R.id.shadowImage);
        mainMenuView = view.findViewById(R.id.mainMenu);
        mainLayout = (FrameLayout) view.findViewById(R.id.LL_Main);
        mainLayout.setDrawingCacheEnabled(true);
        mainLayout.buildDrawingCache();
        // Makes the frame square, screenWidth on each side, using the parent activity's static
        // field.
        FrameLayout.LayoutParams parms1 = new FrameLayout.LayoutParams(FragmentParentActivity.screenWidth, FragmentParentActivity.screenWidth);
        mainLayout.setLayoutParams(parms1);
        mainLayout.setOnTouchListener(this);
        imageCropLayout = (LinearLayout) view.findViewById(R.id.LL_ImageCrop);
        flipHorizontalLayout = (LinearLayout) view.findViewById(R.id.LL_FLIP_HORIZONTAL);
        flipVerticalLayout = (LinearLayout) view.findViewById(R.id.LL_FLIP_VERTICAL);
        paddingLayout = (LinearLayout) view.findViewById(R.id.LL_Padding);
        borderButton = (LinearLayout) view.findViewById(R.id.LL_Border);
        rotateLayout = (LinearLayout) view.findViewById(R.id.LL_Rotate);
        dropShadowLayout = (LinearLayout) view.findViewById(R.id.LL_Drop_Shadow);
        backgroundMenu = (LinearLayout) view.findViewById(R.id.LL_BackGround);
        doneLayout = (LinearLayout) view.findViewById(R.id.LL_Done);
        mainMenuLayout = (LinearLayout) view.findViewById(R.id.LL_Main_Menu);
        borderLayout = (LinearLayout) view.findViewById(R.id.fragment_border);
        paddingPanel = (LinearLayout) view.findViewById(R.id.fragment_padding);
        dropShadowPanel = (LinearLayout) view.findViewById(R.id.fragment_drop_shadow);
        backgroundPanel = (LinearLayout) view.findViewById(R.id.fragment_background);
        abcLayout = (LinearLayout) view.findViewById(R.id.LL_Abc);
        buttonText = (TextView) view.findViewById(R.id.txtButtonText);
        textMenuLayout = (LinearLayout) view.findViewById(R.id.LL_Text);
        textFrame = (FrameLayout) view.findViewById(R.id.FL_View_Text);
        stickerLayout = (LinearLayout) view.findViewById(R.id.LL_Sticker);
        doneLayout.setVisibility(View.VISIBLE);
        buttonText.setText("Next");

        try {

            // With a photo, the background starts as a blur of it at the current blurRadius, 40
            // unless something changed it earlier. Without a photo, a fixed drawable is set as the
            // view's background.
            if (ImageStorageUtils.placeholderBitmap != null) {

                Bitmap out = ImageStorageUtils.fastBlur(ImageStorageUtils.placeholderBitmap, 1f, blurRadius);
                blurImage.setImageBitmap(out);

            } else {

                blurImage.setBackgroundResource(R.drawable.img1);
            }


            // Runs even when the photo is null, which leaves the crop image empty.
            cropImage.setImageBitmap(ImageStorageUtils.placeholderBitmap);
            slideIn(mainMenuView);


        } catch (Exception e) {
            e.printStackTrace();
        }

        backgroundMenu.setOnClickListener(this);
        doneLayout.setOnClickListener(this);
        flipHorizontalLayout.setOnClickListener(this);
        flipVerticalLayout.setOnClickListener(this);
        paddingLayout.setOnClickListener(this);
        borderButton.setOnClickListener(this);
        rotateLayout.setOnClickListener(this);
        dropShadowLayout.setOnClickListener(this);
        textMenuLayout.setOnClickListener(this);
        mainLayout.setOnTouchListener(this);
        stickerLayout.setOnClickListener(this);
        abcLayout.setOnClickListener(this);
        paddingPanel.setOnClickListener(this);
        borderLayout.setOnClickListener(this);

        imageCropLayout.setDrawingCacheEnabled(true);
        imageCropLayout.buildDrawingCache();
        marginSeekBar = (SeekBar) view.findViewById(R.id.seekBarMargin);
        marginValue = (TextView) view.findViewById(R.id.txtMarginProgressValue);
        clearMarginButton = (ImageView) view.findViewById(R.id.ic_clear_margin);
        clearMarginButton.setOnClickListener(this);
        marginSeekBar.setOnSeekBarChangeListener(this);
        // If this changes the bar's progress, onProgressChanged runs and sets margin to 40,
        // replacing the field's initial 10, and the padding applied just below then uses that
        // value.
        marginSeekBar.setProgress(20);
        marginValue.setText("20 %");
        imageCropLayout.setPadding(margin, margin, margin, margin);
        borderSeekBar = (SeekBar) view.findViewById(R.id.seekBarBorder);
        borderValue = (TextView) view.findViewById(R.id.txtBorderProgressValue);
        clearBorderButton = (ImageView) view.findViewById(R.id.ic_clear_border);
        borderColorView = view.findViewById(R.id.view_border_color);
        borderColorView.setOnClickListener(this);
        clearBorderButton.setOnClickListener(this);
        borderSeekBar.setOnSeekBarChangeListener(this);
        // The bar and label start at 0. The padding below uses the field's initial 2 unless
        // onProgressChanged has already set it to 0.
        borderSeekBar.setProgress(0);
        borderValue.setText("0");
        cropImage.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);


        dropShadowSeekBar = (SeekBar) view.findViewById(R.id.seekBarDropShadow);
        dropShadowValue = (TextView) view.findViewById(R.id.txtDropShadowProgressValue);
        originalButton = (ImageView)view.findViewById(R.id.originalimage1);
        originalButton.setOnClickListener(this);
        clearDropShadowButton = (ImageView) view.findViewById(R.id.ic_clear_drop_shadow);
        clearDropShadowButton.setOnClickListener(this);
        dropShadowSeekBar.setOnSeekBarChangeListener(this);
        // The bar and label start at 0, while the card below gets its own starting elevation of
        // pxToDp(26).
        dropShadowSeekBar.setProgress(0);
        dropShadowValue.setText("0%");
        cardView = (CardView) view.findViewById(R.id.card_view_left);
        cardView.setMaxCardElevation(ImageStorageUtils.dpToPx(100, getActivity()));
        cardView.setCardElevation(ImageStorageUtils.pxToDp(26, getActivity()));
        blurSeekBar = (SeekBar) view.findViewById(R.id.seekBarBlur);
        blurValue = (TextView) view.findViewById(R.id.txtBlurProgressValue);
        clearBlurButton = (ImageView) view.findViewById(R.id.ic_clear_blur);
        clearBlurButton.setOnClickListener(this);
        blurSeekBar.setOnSeekBarChangeListener(this);
        // A maximum of 100 matches the percent label. If setProgress(1) changes the bar,
        // onProgressChanged runs and sets the shared blurRadius to 1.
        blurSeekBar.setMax(100);
        blurSeekBar.setProgress(1);
        blurValue.setText("1%");

        blurBackgroundLayout = (LinearLayout) view.findViewById(R.id.LL_Background_Blur);
        backgroundColorLayout = (LinearLayout) view.findViewById(R.id.LL_Background_Color);
        backgroundPatternLayout = (LinearLayout) view.findViewById(R.id.LL_Background_Pattern);
        backgroundTextureLayout = (LinearLayout) view.findViewById(R.id.LL_Background_Texture);
        backgroundRotateLayout = (LinearLayout) view.findViewById(R.id.LL_Background_Rotate);
        backgroundMainMenu = (LinearLayout) view.findViewById(R.id.LL_Background_MainMenu);
        blurMenuLayout = (LinearLayout) view.findViewById(R.id.fragment_Blur);
        backgroundLayout = (LinearLayout) view.findViewById(R.id.LL_Background_Background);
        gradientLayout = (LinearLayout) view.findViewById(R.id.LL_Background_Gradiant);

        blurBackgroundLayout.setOnClickListener(this);
        backgroundColorLayout.setOnClickListener(this);
        backgroundPatternLayout.setOnClickListener(this);
        backgroundTextureLayout.setOnClickListener(this);
        backgroundRotateLayout.setOnClickListener(this);
        backgroundMainMenu.setOnClickListener(this);
        blurMenuLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        gradientLayout.setOnClickListener(this);


        colorRecyclerView = (RecyclerView) view.findViewById(R.id.color_recycler_view);
        backgroundRecyclerView = (RecyclerView) view.findViewById(R.id.background_recycler_view);
        layoutManager = new GridLayoutManager(getActivity(), 6);

        colorRecyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 6);
        colorRecyclerView.setLayoutManager(layoutManager);
        colorRecyclerView.setItemAnimator(new DefaultItemAnimator());
        colorList = new ArrayList<>();

        // Each color int from the array resource is stored as its decimal string for ColorAdapter.
        int[] mydrawablearray = getResources().getIntArray(R.array.rainbownew);
        for (int color : mydrawablearray) {
            colorList.add(String.valueOf(color));
        }

        colorAdapter = new ColorAdapter(colorList, getActivity());

        colorRecyclerView.setAdapter(colorAdapter);

        addTextLayout = (LinearLayout) view.findViewById(R.id.LL_AddText);
        fontStyleLayout = (LinearLayout) view.findViewById(R.id.LL_FontStyle);
        textColorLayout = (LinearLayout) view.findViewById(R.id.LL_TextColor);
        textOpacityLayout = (LinearLayout) view.findViewById(R.id.LL_TextOpacity);
        originalLayout = (LinearLayout) view.findViewById(R.id.ll_original);
        originalLayout.setOnClickListener(this);
        colorLayout = (LinearLayout) view.findViewById(R.id.ll_color);
        colorLayout.setOnClickListener(this);
        textInputFrame = (FrameLayout) view.findViewById(R.id.FrameLayoutText);
        // DragTouchListener lets the user drag the text frame around.
        textInputFrame.setOnTouchListener(new DragTouchListener());
        textCloseButton = (ImageView) view.findViewById(R.id.imgTextClose);
        textBubble = (TextView) view.findViewById(R.id.textbubble);
        // Uses the same id as buttonText, so both fields point at one label.
        doneButtonText = (TextView) view.findViewById(R.id.txtButtonText);
        LinearLayout llDone = (LinearLayout) view.findViewById(R.id.LL_Done);
        // Rebinds textMenuLayout from the text panel button to the add-text button. The text panel
        // button keeps this fragment as its listener from the earlier registration.
        textMenuLayout = (LinearLayout) view.findViewById(R.id.LL_AddText);
        textMainLayout = (LinearLayout) view.findViewById(R.id.LL_TextMainLayout);
        textOpacityPanel = (LinearLayout) view.findViewById(R.id.fragment_TextOpacity);
        doneButtonText.setText("Next");

        textDialog = new TextEditDialog(getActivity());

        textOpacitySeekBar = (SeekBar) view.findViewById(R.id.seekBarTextOpacity);
        textOpacitySeekBar.setMax(255);
        textOpacitySeekBar.setProgress(255);
        textOpacityValue = (TextView) view.findViewById(R.id.txtProgressValue);
        // Shows 100% for the full 255.
        textOpacityValue.setText(new StringBuilder("").append(textOpacitySeekBar.getProgress() * 100 / textOpacitySeekBar.getMax()).append("%").toString());

        textCloseButton.setOnClickListener(this);

        // The dialog reports edits back through onTextEdited.
        textDialog.listener = this;

        textOpacitySeekBar.setOnSeekBarChangeListener(this);
        addTextLayout.setOnClickListener(this);
        fontStyleLayout.setOnClickListener(this);
        textColorLayout.setOnClickListener(this);
        textOpacityLayout.setOnClickListener(this);


        fontRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        colorList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        fontRecyclerView.setLayoutManager(layoutManager);
        fontRecyclerView.setItemAnimator(new DefaultItemAnimator());
        colorList = new ArrayList<>();

        try {
            ArrayList<FontItem> data = new ArrayList<>();
            String[] files;

            // Every file in the fonts asset folder becomes a FontItem whose path is fonts/
            // followed by the file name. An IOException leaves the font list without an adapter.
            files = getActivity().getResources().getAssets().list("fonts");

            if (files != null) {
                for (String fileName : files) {

                    data.add(new FontItem("fonts/" + fileName));
                }
                RecyclerView.Adapter adapter = new FontListAdapter(data, getActivity());
                fontRecyclerView.setAdapter(adapter);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        textOpacitySeekBar = (SeekBar) view.findViewById(R.id.seekBarTextOpacity);
        textOpacitySeekBar.setMax(255);
        textOpacitySeekBar.setProgress(255);

        clearOpacityButton = (ImageView) view.findViewById(R.id.ic_clear_opacity);
        clearOpacityButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When the bar was below 255, this goes through onProgressChanged, which sets the
                // label to 100% and the text alpha to 1.
                textOpacitySeekBar.setProgress(255);
            }
        });

        textOpacityValue = (TextView) view.findViewById(R.id.txtProgressValue);
        textOpacityValue.setText(new StringBuilder("").append(textOpacitySeekBar.getProgress() * 100 / textOpacitySeekBar.getMax()).append("%").toString());


        stickerView = (StickerView) view.findViewById(R.id.sticker_view);
        stickerView.setOnTouchListener(this);




        doneLayout = (LinearLayout) view.findViewById(R.id.LL_Done);
        doneLayout.setVisibility(View.VISIBLE);
        // prefs and backgroundStore are created only here, so loadBackgrounds works only after
        // onCreateView.
        prefs = new AppPreferences(getActivity());
        stickerRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_sticker);

        backgroundStore = new DatabaseAdapter(getActivity());
        doneLayout.setOnClickListener(this);


        adContainer = view.findViewById(R.id.adView);
        // A banner is requested only when the network is available; otherwise its container is
        // hidden.
        if (NetworkUtils.isNetworkAvailable()) {

            showAd(true, false, false);
        } else {

            adContainer.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Adds at most one banner to adContainer, choosing the first true flag in parameter order; if
     * all three are false it adds nothing. If building or adding the banner throws, the container
     * is hidden instead.
     */
    public final void showAd(boolean isBannerAdmob, boolean isBannerAdmobTwo, boolean isBannerStartApp) {
        try {
            if (isBannerAdmob) {

                // Both ad-manager banners get a listener that holds this fragment; only the
                // listener type differs between the first two flags.
                adContainer.addView(AdManager.createBannerAd(context, new AdErrorListener(this)));

            } else if (isBannerAdmobTwo) {

                adContainer.addView(AdManager.createBannerAd(context, new ReloadAdAction(this)));
            } else if (isBannerStartApp) {

                adContainer.addView(AdManager.createStartAppBanner(getActivity()));
            }
        } catch (Exception c) {

            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * view must be a TextView, which is the target handed to textDialog through
     * setTextView. This re-shows the text frame but leaves textVisible unchanged.
     */
    @Override
    public void onTextEdited(View view, String text) {

        // A view that is not a TextView makes this cast throw ClassCastException.
        TextView textView = (TextView) view;

        textView.setText(text);
        textInputFrame.setVisibility(View.VISIBLE);

    }


}
