package app.editor.sticker;

import static com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicDriver.*;

import static org.junit.Assert.*;

import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.editor.sticker.StickerEditorFragment;

@RunWith(RobolectricTestRunner.class)
public class EditorStickersTest {
    @Test
    public void stickerAndAbcPacksDownloadAndATappedStickerLandsOnTheStickerView() throws Exception {
        PhotoMagicFrameActivity frame = openEditor();
        frame.findViewById(R.id.LL_Sticker).performClick();
        downloadFirstPack(frame, "BabyHats");
        assertEquals(3, StickerEditorFragment.menuState);
        tapItem(StickerEditorFragment.stickerCategoryRecycler, 0, R.id.imgCategoryPreview);
        tapItem(StickerEditorFragment.stickerRecycler, 0, R.id.imgStickerIcon);
        assertEquals(1, StickerEditorFragment.stickerView.stickers.size());
        frame.onBackPressed();
        frame.onBackPressed();

        frame.findViewById(R.id.LL_ABC).performClick();
        downloadFirstPack(frame, "abc/Alphabet");
        tapItem(StickerEditorFragment.stickerCategoryRecycler, 0, R.id.imgCategoryPreview);
        tapItem(StickerEditorFragment.stickerRecycler, 0, R.id.imgStickerIcon);
        assertEquals(2, StickerEditorFragment.stickerView.stickers.size());
    }
}
