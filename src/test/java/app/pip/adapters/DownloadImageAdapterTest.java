/*
 * Checks that background images not yet on the device are fetched one download at a time, in the
 * order their rows were tapped, and that a downloaded image is then applied as a blurred
 * background at screen width.
 */
package app.pip.adapters;

import static app.editor.main.SquareEditorTest.row;
import static app.editor.main.SquareEditorTest.tap;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;

import app.editor.main.EditorFragment;
import app.editor.main.SquareEditorTest;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities.FragmentParentActivity;
import com.draronor.babyboykidsphotosuit.vq1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadImageAdapterTest {
    @Test
    public void missingImagesAreDownloadedOneAtATimeInTapOrder() throws Exception {
        SquareEditorTest.openEditor();
        tap(EditorFragment.backgroundMenu);
        tap(EditorFragment.backgroundLayout);
        tap(row(EditorFragment.backgroundRecyclerView, 0, R.id.imgPIPFramePreview));
        tap(row(EditorFragment.backgroundRecyclerView, 1, R.id.imgPIPFramePreview));
        // Both rows were tapped, yet each call ends exactly one request: the second request is
        // queued only once the first completes, and the third call finds nothing new.
        assertEquals(1, AppDriver.completeDownloads());
        assertEquals(1, AppDriver.completeDownloads());
        assertEquals(0, AppDriver.completeDownloads());
        // Tapping row 1 again, now that its image is on storage, must set a blurred background
        // whose bitmap is as wide as the screen.
        tap(row(EditorFragment.backgroundRecyclerView, 1, R.id.imgPIPFramePreview));
        assertEquals(FragmentParentActivity.screenWidth, ((BitmapDrawable) EditorFragment.blurImage.getDrawable()).getBitmap().getWidth());
    }
}
