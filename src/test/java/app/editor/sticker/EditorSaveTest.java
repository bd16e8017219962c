/*
 * Robolectric tests of saving from the sticker editor. Clicking imgButtonImage must write a
 * decodable JPEG to ColorSplash/Gallery, add one media row with that path, start
 * FinalImageActivity with the path as FinalURI and finish the activity. When the gallery folder
 * cannot be created, the save ends with its progress dialog closed, the editor stays open and no
 * media row is added.
 */
package app.editor.sticker;

import static com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicDriver.*;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.DeviceShadows.LegacyMediaProvider;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.*;

import com.draronor.babyboykidsphotosuit.vq1.activities.FinalImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.download.ui.MainFragment;
import app.util.ImageStorageUtils;

@RunWith(RobolectricTestRunner.class)
public class EditorSaveTest {
    @Test
    public void saveWritesTheGalleryJpegAddsTheMediaRowOpensTheResultAndFinishes() throws Exception {
        PhotoMagicFrameActivity frame = openEditor();
        // On opening, the thumbnail bitmap is as wide as the final layout.
        assertEquals(MainFragment.finalLayout.getWidth(), ImageStorageUtils.thumbnailBitmap.getWidth());
        frame.findViewById(R.id.imgButtonImage).performClick();
        // FinalImageActivity must be the first activity started after the click.
        Intent result = AppDriver.nextStarted(frame, 10000);
        assertEquals(FinalImageActivity.class.getName(), result.getComponent().getClassName());
        File saved = new File(result.getStringExtra("FinalURI"));
        // The file sits directly in ColorSplash/Gallery on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ColorSplash/Gallery"), saved.getParentFile());
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
        // The editor finishes only after FinalImageActivity has been started.
        assertTrue(AppDriver.idleUntil(frame::isFinishing, 5000));
        assertEquals(1, LegacyMediaProvider.rows().size());
        // The media row's _data column holds the file's absolute path.
        assertEquals(saved.getAbsolutePath(), LegacyMediaProvider.rows().get(0).getAsString("_data"));
    }

    @Test
    public void aGalleryThatCannotBeWrittenEndsTheSaveAndKeepsTheEditor() throws Exception {
        PhotoMagicFrameActivity frame = openEditor();
        File colorSplash = new File(Environment.getExternalStorageDirectory(), "ColorSplash");
        colorSplash.mkdirs();
        assertTrue(new File(colorSplash, "Gallery").createNewFile()); // a file where the folder should be
        // The save is tried while Gallery is a plain file.
        frame.findViewById(R.id.imgButtonImage).performClick();
        StickerEditorFragment editor = editorOf(frame);
        // The save counts as ended once the editor has a progress dialog and it is no longer
        // showing.
        assertTrue(AppDriver.idleUntil(() -> editor.progressDialog != null && !editor.progressDialog.isShowing(), 10000));
        assertFalse(frame.isFinishing());
        // A failed save adds no media row.
        assertEquals(0, LegacyMediaProvider.rows().size());
    }
}
