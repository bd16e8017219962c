/*
 * Adds a text bubble in the sticker editor and styles it: the text dialog sets its words, the font
 * list changes its typeface, OK on the colour dialog makes it opaque white, and the opacity slider
 * sets its alpha.
 */
package app.editor.sticker;

import static com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicDriver.*;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.editor.sticker.StickerEditorFragment;
import app.text.TextEditDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorTextTest {
    @Test
    public void textIsAddedAndStyledWithFontColourAndOpacity() throws Exception {
        PhotoMagicFrameActivity frame = openEditor();
        StickerEditorFragment editor = editorOf(frame);
        frame.findViewById(R.id.LL_Text).performClick();
        frame.findViewById(R.id.LL_AddText).performClick();
        TextEditDialog typing = (TextEditDialog) ShadowDialog.getLatestDialog();
        typing.editText.setText("Baby");
        typing.okButton.performClick();
        assertEquals("Baby", StickerEditorFragment.textBubble.getText().toString());
        assertTrue(StickerEditorFragment.textBubble.isShown());

        frame.findViewById(R.id.LL_FontStyle).performClick();
        RecyclerView fonts = StickerEditorFragment.fontRecycler;
        // The font list is measured and laid out by hand at 1080 by 200 pixels because a
        // RecyclerView creates no view holders before layout; without this, the holder at position
        // 1 would be null.
        fonts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        fonts.layout(0, 0, 1080, 200);
        Typeface before = StickerEditorFragment.textBubble.getTypeface();
        // Only the identity of the Typeface object is checked afterwards, so any font object other
        // than the starting one passes.
        fonts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtfonts).performClick();
        assertNotSame(before, StickerEditorFragment.textBubble.getTypeface());
        frame.findViewById(R.id.imgButtonImage).performClick();

        // OK is pressed on the colour dialog without choosing a colour, and the text is then
        // expected to be opaque white, 0xffffffff.
        frame.findViewById(R.id.LL_TextColor).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0xffffffff, StickerEditorFragment.textBubble.getCurrentTextColor());

        frame.findViewById(R.id.LL_TextOpacity).performClick();
        // Opening the opacity panel shows the full value, 255, displayed as 100%.
        assertEquals(255, editor.opacityValue);
        assertEquals("100%", editor.valueText.getText().toString());
        // Progress 128 out of 255 must give an alpha of 128/255, about 0.502, compared within
        // 1e-3.
        editor.valueSeekBar.setProgress(128);
        assertEquals(128f / 255, StickerEditorFragment.textBubble.getAlpha(), 1e-3f);
    }
}
