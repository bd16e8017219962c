/*
 * Covers the sticker editor's download packs end to end against the content server. The first test
 * downloads a sticker pack and an ABC pack, places one sticker from each, and checks that the
 * sticker view holds both. The second cancels a pack download, then has the transfer cut short,
 * then lets it complete, checking the files on storage and the download button's text at each
 * step. It then checks that a recycled supplier row shows the state of the pack it is rebound to,
 * and that destroying the host drops the fragment's static references.
 */
package app.editor.sticker;

import static com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicDriver.*;

import static org.junit.Assert.*;

import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.*;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.feagment.filter.PhotoMagicStickerSupplierFragment;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.feagment.filter.PhotoMagicStickersDownloadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.editor.sticker.StickerEditorFragment;
import app.util.ImageStorageUtils;
import contentserver.ContentServer;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorStickersTest {
    @Test
    public void stickerAndAbcPacksDownloadAndATappedStickerLandsOnTheStickerView() throws Exception {
        PhotoMagicFrameActivity frame = openEditor();
        frame.findViewById(R.id.LL_Sticker).performClick();
        downloadFirstPack(frame, "BabyHats");
        // The pack download leaves the editor in menu state 3, the state from which the category
        // and sticker lists are tapped below.
        assertEquals(3, StickerEditorFragment.menuState);
        tapItem(StickerEditorFragment.stickerCategoryRecycler, 0, R.id.imgCategoryPreview);
        tapItem(StickerEditorFragment.stickerRecycler, 0, R.id.imgStickerIcon);
        assertEquals(1, StickerEditorFragment.stickerView.stickers.size());
        // Two Back presses step out of the sticker panels so that the ABC menu button can be
        // reached.
        frame.onBackPressed();
        frame.onBackPressed();

        frame.findViewById(R.id.LL_ABC).performClick();
        downloadFirstPack(frame, "abc/Alphabet");
        tapItem(StickerEditorFragment.stickerCategoryRecycler, 0, R.id.imgCategoryPreview);
        tapItem(StickerEditorFragment.stickerRecycler, 0, R.id.imgStickerIcon);
        // The count reaches 2 because the sticker view keeps the first sticker while the ABC
        // pack's sticker is added.
        assertEquals(2, StickerEditorFragment.stickerView.stickers.size());
    }

    @Test
    public void cancelAndACutOffTransferLeaveNoZipThenThePackDownloadsAndEachRowShowsItsOwnState() throws Exception {
        // The download fragment keeps its storage root in a static field, so it is set to this
        // test's external storage before any download starts.
        PhotoMagicStickersDownloadFragment.storageRoot = Environment.getExternalStorageDirectory().toString(); // as in a fresh process
        PhotoMagicFrameActivity frame = openEditor();
        frame.findViewById(R.id.LL_Sticker).performClick();
        frame.findViewById(R.id.LL_Supplier).performClick();
        tapItem(PhotoMagicStickerSupplierFragment.recyclerView, 0, R.id.country_photo);
        TextView download = PhotoMagicStickersDownloadFragment.downloadButton;
        File stickers = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.stickersDir);
        download.performClick();
        // Cancel is clicked straight after the download starts, before the looper has run any of
        // its callbacks.
        PhotoMagicStickersDownloadFragment.progressLayout.findViewById(R.id.btn_cancel).performClick();
        // idleUntil returning false means no pack folder appeared during 2 seconds of running the
        // looper, and the temp zip must be absent as well.
        assertFalse(AppDriver.idleUntil(() -> new File(stickers, "BabyHats").exists(), 2000));
        assertFalse(new File(stickers, "temp/256.zip").exists());
        frame.onBackPressed();
        tapItem(PhotoMagicStickerSupplierFragment.recyclerView, 0, R.id.country_photo);
        assertEquals("Download", download.getText().toString()); // no download left queued

        // Putting the zip's path in ContentServer.cutOff cuts its transfer short, so the button
        // must end on the failure text.
        ContentServer.cutOff.add("/Stickers/BabyHats/256.zip");
        download.performClick();
        boolean failed = AppDriver.idleUntil(() -> "Fail To Download".equals(download.getText().toString()), 5000);
        // cutOff is cleared before the assertion, so a failed assertion cannot leave the path cut
        // off for later downloads in this JVM.
        ContentServer.cutOff.clear();
        assertTrue(failed);
        // The click after the failure must download again and leave a BabyHats/256 directory.
        download.performClick();
        assertTrue(AppDriver.idleUntil(() -> "Completed".equals(download.getText().toString()), 5000));
        assertTrue(new File(stickers, "BabyHats/256").isDirectory());

        frame.onBackPressed();
        RecyclerView.ViewHolder recycled = row(PhotoMagicStickerSupplierFragment.recyclerView, 0);
        // Binding the holder shown for row 0 to position 1 is how a recycled row is reused. The
        // row must then show the second pack as free and not yet downloaded, so no state of the
        // first pack may remain on the reused views.
        PhotoMagicStickerSupplierFragment.adapter.bindViewHolder(recycled, 1);
        assertEquals("Free", ((TextView) recycled.itemView.findViewById(R.id.free)).getText().toString());
        assertEquals("Tap to download", ((TextView) recycled.itemView.findViewById(R.id.txtSimilarThemeMore)).getText().toString());
        // Destroying the host activity must null the supplier fragment's static context and list.
        frameHost.pause().stop().destroy();
        assertNull(PhotoMagicStickerSupplierFragment.appContext);
        assertNull(PhotoMagicStickerSupplierFragment.recyclerView);
    }
}
