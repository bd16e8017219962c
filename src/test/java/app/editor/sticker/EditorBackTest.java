/*
 * Robolectric test of back handling in a recreated sticker editor. The editor is opened and the
 * activity recreated, and the fragment must be restored into the container. Back first leaves the
 * text menu by resetting the static menuState from 5 to 0, and back at the top level shows a
 * ConfirmDialog whose positive button starts MainActivity.
 */
package app.editor.sticker;

import static com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicDriver.*;

import static org.junit.Assert.*;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.*;

import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ConfirmDialog;
import app.editor.sticker.StickerEditorFragment;

@RunWith(RobolectricTestRunner.class)
public class EditorBackTest {
    @Test
    public void backStepsOutOfARecreatedEditorThenConfirmsTheWayHome() throws Exception {
        openEditor();
        // The restored fragment must still read menu clicks and back presses.
        PhotoMagicFrameActivity frame = recreate();
        assertTrue(frame.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof StickerEditorFragment);
        frame.findViewById(R.id.LL_Text).performClick();
        // The text menu is state 5.
        assertEquals(5, StickerEditorFragment.menuState);
        frame.onBackPressed();
        assertEquals(0, StickerEditorFragment.menuState);
        // At state 0, back asks for confirmation instead of leaving at once.
        frame.onBackPressed();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.positiveButton.performClick();
        assertEquals(MainActivity.class.getName(), AppDriver.nextStarted(frame, 5000).getComponent().getClassName());
    }
}
