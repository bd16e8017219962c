/*
 * Robolectric test of moving the photo on the effects screen. A first click on imgReset enters the
 * edit layout, and a touch drag then moves the photo view. A second click on imgReset captures the
 * edited view into ImageStorageUtils.placeholderBitmap and re-renders the screen with a new
 * fragment in the container. The test checks that the re-render keeps using that same bitmap.
 */
package app.download.ui;

import static com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicDriver.*;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.download.ui.MainFragment;
import app.util.ImageStorageUtils;

@RunWith(RobolectricTestRunner.class)
public class MovePhotoTest {
    @Test
    public void editDragsThePhotoAndTheTickReRendersIt() throws Exception {
        PhotoMagicFrameActivity frame = openEffects();
        Fragment before = frame.getSupportFragmentManager().findFragmentById(R.id.Container);
        frame.findViewById(R.id.imgReset).performClick();
        View photo = frame.findViewById(R.id.imgMain);
        // The drag and the later height comparison both need the edit layout on screen with a real
        // height, so the test waits up to 5 s for it.
        assertTrue(AppDriver.idleUntil(() -> MainFragment.editLayout.isShown() && MainFragment.editLayout.getHeight() > 0, 5000));
        float x = photo.getX();
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 40, 60);
        touch(photo, MotionEvent.ACTION_UP, 40, 60);
        // Down at (10, 10), move to (40, 60) and up there give a horizontal step of 40 - 10 = 30,
        // so the view's x grows by 30, within half a pixel.
        assertEquals(x + 30, photo.getX(), 0.5f);
        frame.findViewById(R.id.imgReset).performClick();
        // The bitmap is read right after the second click, before the re-render has run.
        Bitmap moved = ImageStorageUtils.placeholderBitmap;
        assertEquals(MainFragment.editLayout.getHeight(), moved.getHeight()); // the edit view as shown
        // The re-render counts as done once the container holds a different fragment, the effect
        // layout has exactly one child and the progress dialog is closed.
        assertTrue(AppDriver.idleUntil(() -> frame.getSupportFragmentManager().findFragmentById(R.id.Container) != before
                && MainFragment.effectLayout.getChildCount() == 1 && !MainFragment.progressDialog.isShowing(), 10000));
        // The same object is required, not just an equal one, so nothing during the re-render may
        // replace the captured bitmap.
        assertSame(moved, ImageStorageUtils.placeholderBitmap);
    }
}
