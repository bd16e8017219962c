/*
 * Robolectric tests of the square editor, plus static helpers that FinalImageFragmentTest reuses.
 * openEditor drives the whole path from the home screen. It opens Insta Lab, answers the picker
 * with an 80x60 JPEG, feeds back the crop activity's result and closes any full-screen ad until
 * the FragmentParentActivity holds an EditorFragment. The tests then tap menus through tap, row
 * and pickColour and read results from EditorFragment's static views. Transforms are checked
 * through Robolectric's record of how each bitmap was created, not through pixels.
 */
package app.editor.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.text.TextEditDialog;
import app.util.ImageStorageUtils;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities.FragmentParentActivity;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.fragments.filter.SquareStickersDownloadFragment;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SquareEditorTest {
    /** Home's Insta Lab, the picker answered with a small JPEG (80x60), the crop, up to the editor. */
    public static FragmentParentActivity openEditor() throws Exception {
        // As in a fresh process: this static takes external storage once, and Robolectric gives each test its own
        SquareStickersDownloadFragment.storageRoot = Environment.getExternalStorageDirectory().toString();
        // Both screens read these static menu states, so they are reset to 0, the value a fresh
        // process starts with, whatever an earlier test left behind.
        EditorFragment.menuState = app.editor.main.filter.FinalImageFragment.menuState = 0;
        MainActivity home = AppDriver.startAtHome();
        home.findViewById(R.id.menu_InstaLab).performClick();
        // Request code 1 is the picker, code 69 the crop.
        Intent pick = forResult(home, 1);
        // The photo is written as a real JPEG file, quality 95, in the cache dir and handed back
        // as a file URI, as a gallery pick would be.
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        File file = new File(home.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent cropIntent = forResult(home, 69);
        // The crop activity really runs, and whatever result it sets is passed on to home
        // unchanged.
        Activity crop = AppDriver.launch(cropIntent);
        shadowOf(home).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Intent next;
        // Started intents are consumed in order. Ads are closed and their result returned, while
        // any other intent, and intents without a component, are skipped until the editor
        // activity's intent comes up.
        do {
            next = AppDriver.nextStarted(home, 10000);
            // A null here means nothing was started within 10 s.
            assertNotNull(next);
            if (next.getComponent() != null && next.getComponent().getClassName().contains("FullScreenAd")) {
                // the house ad of the rotation: the user closes it
                Activity ad = AppDriver.launch(next);
                ad.findViewById(R.id.btnClose).performClick();
                shadowOf(home).receiveResult(next, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());
            }
        } while (next.getComponent() == null || !next.getComponent().getClassName().endsWith("FragmentParentActivity"));
        FragmentParentActivity editor = AppDriver.launch(next);
        // The editor fragment is attached asynchronously, so the test waits for it in the
        // container.
        assertTrue(AppDriver.idleUntil(() -> editor.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EditorFragment, 5000));
        return editor;
    }

    /** The next Intent the activity started for the request code (earlier starts are passed over). */
    static Intent forResult(Activity activity, int requestCode) {
        // A one-slot array lets the lambda keep the last intent it polled, since a captured local
        // cannot be reassigned.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Each poll takes the next started intent off the shadow's queue, so intents with other
        // request codes are dropped for good.
        assertTrue(AppDriver.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
                && next[0].requestCode == requestCode, 10000));
        return next[0].intent;
    }

    /** Taps the view and lets its animations and posted work run. */
    public static void tap(View view) {
        view.performClick();
        // A condition that never holds just runs the main looper for the full 800 ms; the false
        // return is ignored.
        AppDriver.idleUntil(() -> false, 800);
    }

    /** The view of the list row at the position (the list laid out first, as a frame would). */
    public static View row(RecyclerView list, int position, int id) {
        // Without a measure and layout pass the list creates no view holders and the lookup
        // returns null, so it is laid out at exactly 1000x300.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 300);
        // Rows outside the 300 px height are not laid out, so only positions that fit can be
        // reached.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Picks the colour in the colour picker dialog that is showing (typed into its hex field) and confirms. */
    public static void pickColour(int colour) {
        // The latest dialog must be an AlertDialog. Its hex field is the first view whose text
        // contains "#", and the colour is typed as eight hex digits with alpha, so Color.GREEN
        // becomes "#FF00FF00".
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> edits = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(edits, "#", View.FIND_VIEWS_WITH_TEXT);
        ((EditText) edits.get(0)).setText(String.format("#%08X", colour));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static Bitmap shown(ImageView view) {
        // The drawable must be a BitmapDrawable; the bitmap it returns may be null.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void backgroundIsBlurColourOrImage() throws Exception {
        openEditor();
        Bitmap blurred = shown(EditorFragment.blurImage);
        // The first blurred background is as wide as ImageStorageUtils.stickerBitmap.
        assertEquals(ImageStorageUtils.stickerBitmap.getWidth(), blurred.getWidth());
        tap(EditorFragment.backgroundMenu);
        tap(EditorFragment.blurBackgroundLayout);
        ((SeekBar) EditorFragment.activity.findViewById(R.id.seekBarBlur)).setProgress(70);
        // Moving the blur slider must produce a new bitmap, not redraw the old one.
        assertNotSame(blurred, shown(EditorFragment.blurImage));
        tap(EditorFragment.doneLayout);
        tap(EditorFragment.backgroundColorLayout);
        tap(row(EditorFragment.colorRecyclerView, 2, R.id.imgPIPFramePreview));
        // Picking a colour clears the shown bitmap and sets the chosen entry as the view's
        // background.
        assertNull(shown(EditorFragment.blurImage));
        // Row 2 of the colour list matches index 2 of the rainbownew array.
        int palette = EditorFragment.activity.getResources().getIntArray(R.array.rainbownew)[2];
        assertEquals(palette, ((ColorDrawable) EditorFragment.blurImage.getBackground()).getColor());
        tap(EditorFragment.doneLayout);
        // Each of the four image lists opens, and the first tap on row 0 starts its download,
        // which is completed. A second tap on the same row then applies the image at screen width.
        for (View list : new View[]{EditorFragment.backgroundLayout, EditorFragment.backgroundTextureLayout,
                EditorFragment.backgroundPatternLayout, EditorFragment.gradientLayout}) {
            tap(list);
            tap(row(EditorFragment.backgroundRecyclerView, 0, R.id.imgPIPFramePreview));
            assertEquals(1, AppDriver.completeDownloads());
            tap(row(EditorFragment.backgroundRecyclerView, 0, R.id.imgPIPFramePreview));
            assertEquals(FragmentParentActivity.screenWidth, shown(EditorFragment.blurImage).getWidth());
            tap(EditorFragment.doneLayout);
        }
    }

    @Test
    public void transformsChangeThePhoto() throws Exception {
        openEditor();
        Bitmap photo = shown(EditorFragment.cropImage);
        tap(EditorFragment.flipHorizontalLayout);
        // A horizontal flip takes the point (1, 2) to (-1, 2).
        Bitmap flipped = madeFrom(photo, -1, 2);
        tap(EditorFragment.flipVerticalLayout);
        // A vertical flip of the flipped bitmap takes (1, 2) to (1, -2).
        Bitmap upsideDown = madeFrom(flipped, 1, -2);
        tap(EditorFragment.rotateLayout);
        // The rotation takes (1, 2) to (-2, 1), a quarter turn, so the 80x60 photo comes out 60
        // wide, its old height.
        assertEquals(photo.getHeight(), madeFrom(upsideDown, -2, 1).getWidth());
        tap(EditorFragment.paddingLayout);
        ((SeekBar) EditorFragment.activity.findViewById(R.id.seekBarMargin)).setProgress(30);
        // The test expects the padding to be twice the slider value: 30 gives 60 px.
        assertEquals(60, EditorFragment.imageCropLayout.getPaddingLeft());
        tap(EditorFragment.doneLayout);
        tap(EditorFragment.borderButton);
        ((SeekBar) EditorFragment.activity.findViewById(R.id.seekBarBorder)).setProgress(8);
        // The border slider value is used as padding unchanged: 8 gives 8 px.
        assertEquals(8, EditorFragment.cropImage.getPaddingLeft());
        tap(EditorFragment.activity.findViewById(R.id.view_border_color));
        pickColour(Color.GREEN);
        // The border colour is the crop image's background, seen through that padding.
        assertEquals(Color.GREEN, ((ColorDrawable) EditorFragment.cropImage.getBackground()).getColor());
        tap(EditorFragment.doneLayout);
        tap(EditorFragment.dropShadowLayout);
        ((SeekBar) EditorFragment.activity.findViewById(R.id.seekBarDropShadow)).setProgress(12);
        // The drop-shadow slider value becomes the card elevation, 12 gives 12.
        assertEquals(12f, ((CardView) EditorFragment.activity.findViewById(R.id.card_view_left)).getCardElevation(), 0.01f);
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void theDefaultShadowIsConvertedAtTheScreensDensity() throws Exception {
        openEditor();
        // 26 px at 240 dpi (1.5 px a dp) are 17 dp
        assertEquals(17f, ((CardView) EditorFragment.activity.findViewById(R.id.card_view_left)).getCardElevation(), 0.01f);
    }

    @Test
    public void aPanelFadedOutStaysHidden() throws Exception {
        openEditor();
        // The main menu panel must be visible before the fade starts, or the final check would
        // prove nothing.
        View panel = EditorFragment.mainMenuLayout;
        assertEquals(View.VISIBLE, panel.getVisibility());
        EditorFragment.animation = AnimationUtils.loadAnimation(EditorFragment.context, R.anim.holder_bottom_back_fast);
        // FadeOutListener is expected to hide the panel once the animation ends, which the 800 ms
        // idle lets happen.
        EditorFragment.animation.setAnimationListener(new FadeOutListener(panel));
        panel.startAnimation(EditorFragment.animation);
        AppDriver.idleUntil(() -> false, 800);
        assertEquals(View.GONE, panel.getVisibility());
    }

    /**
     * The photo shown now, made from the one before through a matrix that takes the point (1, 2) to (x, y) (Robolectric's
     * legacy bitmaps keep how they were made, not the pixels a matrix moves).
     */
    static Bitmap madeFrom(Bitmap before, float x, float y) {
        Bitmap now = shown(EditorFragment.cropImage);
        assertSame(before, shadowOf(now).getCreatedFromBitmap());
        float[] point = {1, 2};
        // mapPoints writes the mapped coordinates back into the same array.
        shadowOf(now).getCreatedFromMatrix().mapPoints(point);
        assertArrayEquals(new float[]{x, y}, point, 0.001f);
        return now;
    }

    @Test
    public void textIsAddedStyledAndMoved() throws Exception {
        openEditor();
        tap(EditorFragment.activity.findViewById(R.id.LL_Text));
        tap(EditorFragment.addTextLayout);
        // The add-text tap must have opened a TextEditDialog as the latest dialog.
        TextEditDialog dialog = (TextEditDialog) ShadowDialog.getLatestDialog();
        dialog.editText.setText("Hello");
        tap(dialog.okButton);
        assertEquals("Hello", EditorFragment.textBubble.getText().toString());
        tap(EditorFragment.fontStyleLayout);
        Typeface before = EditorFragment.textBubble.getTypeface();
        tap(row(EditorFragment.fontRecyclerView, 0, R.id.txtfonts));
        // A different Typeface object after tapping font row 0 shows the font was applied.
        assertNotSame(before, EditorFragment.textBubble.getTypeface());
        tap(EditorFragment.doneLayout);
        tap(EditorFragment.textColorLayout);
        pickColour(Color.MAGENTA);
        assertEquals(Color.MAGENTA, EditorFragment.textBubble.getCurrentTextColor());
        tap(EditorFragment.textOpacityLayout);
        ((SeekBar) EditorFragment.activity.findViewById(R.id.seekBarTextOpacity)).setProgress(51);
        // The test expects the slider value over 255: 51 / 255 = 0.2.
        assertEquals(0.2f, EditorFragment.textBubble.getAlpha(), 0.01f);
        FrameLayout frame = EditorFragment.textInputFrame;
        float x = frame.getX(), y = frame.getHeight() - 2; // left, below the close button at the top right
        // The drag starts 2 px from the frame's left edge and moves 50 px right and 30 px down, so
        // the frame's x must grow by exactly 50.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 52, y + 30, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 52, y + 30, 0));
        assertEquals(x + 50, frame.getX(), 0.01f);
    }
}
