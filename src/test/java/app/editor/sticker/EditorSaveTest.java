package app.editor.sticker;

import static com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicDriver.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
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
    public void saveWritesTheGalleryJpegAddsTheMediaRowAndOpensTheResult() throws Exception {
        PhotoMagicFrameActivity frame = openEditor();
        assertEquals(MainFragment.finalLayout.getWidth(), ImageStorageUtils.thumbnailBitmap.getWidth());
        frame.findViewById(R.id.imgButtonImage).performClick();
        Intent result = AppDriver.nextStarted(frame, 10000);
        assertEquals(FinalImageActivity.class.getName(), result.getComponent().getClassName());
        File saved = new File(result.getStringExtra("FinalURI"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ColorSplash/Gallery"), saved.getParentFile());
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
        assertTrue(AppDriver.idleUntil(() -> !shadowOf(frame.getContentResolver()).getInsertStatements().isEmpty(), 5000));
        ContentValues row = shadowOf(frame.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), row.getAsString("_data"));
    }
}
