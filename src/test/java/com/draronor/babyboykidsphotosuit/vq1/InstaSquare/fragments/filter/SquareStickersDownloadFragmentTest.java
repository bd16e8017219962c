/*
 * Robolectric tests of the sticker pack download screen, reached from the square editor's result.
 * openFirstPack walks from the editor through the sticker and supplier panels to the first pack.
 * The tests make a download fail, either by taking the network away or by cutting off the pack's
 * archive on the test ContentServer. They then check the button text, a retry, and a cancel that
 * leaves no pending download and no pack folder. Finally they check how the supplier list marks a
 * downloaded pack, including after its row is recycled. All steps go through the fragments' static
 * views.
 */
package com.draronor.babyboykidsphotosuit.vq1.InstaSquare.fragments.filter;

import static app.editor.main.SquareEditorTest.row;
import static app.editor.main.SquareEditorTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.main.EditorFragment;
import app.editor.main.SquareEditorTest;
import app.editor.main.filter.FinalImageFragment;
import app.util.ImageStorageUtils;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities.FragmentParentActivity;
import com.draronor.babyboykidsphotosuit.vq1.R;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SquareStickersDownloadFragmentTest {
    /** From the square editor's result: stickers, the supplier, the first pack's download screen. */
    private static FragmentParentActivity openFirstPack() throws Exception {
        FragmentParentActivity host = SquareEditorTest.openEditor();
        tap(EditorFragment.doneLayout);
        // The result of this wait is not checked here.
        AppDriver.idleUntil(() -> host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FinalImageFragment, 5000);
        tap(host.findViewById(R.id.LL_Sticker));
        tap(host.findViewById(R.id.LL_Supplier));
        // Row 0 of the supplier list is the first pack; tapping its photo opens that pack's
        // download screen.
        tap(row(SquareStickerSupplierFragment.recyclerView, 0, R.id.country_photo));
        return host;
    }

    @Test
    public void offlineDownloadFailsAndCanBeRetriedThenThePackIsNotOfferedAgain() throws Exception {
        FragmentParentActivity host = openFirstPack();
        ConnectivityManager connectivity = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept before being cleared, so the same NetworkInfo can be restored
        // for the retry.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(SquareStickersDownloadFragment.downloadButton);
        // With no active network the button ends at "Fail To Download"; the test waits up to 10000
        // ms for that text.
        assertTrue(AppDriver.idleUntil(() -> "Fail To Download".equals(SquareStickersDownloadFragment.downloadButton.getText().toString()), 10000));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The same button retries; with the network back, the download ends at "Completed".
        tap(SquareStickersDownloadFragment.downloadButton);
        assertTrue(AppDriver.idleUntil(() -> "Completed".equals(SquareStickersDownloadFragment.downloadButton.getText().toString()), 10000));
        host.onBackPressed();
        assertEquals("Done", ((TextView) row(SquareStickerSupplierFragment.recyclerView, 0, R.id.free)).getText().toString());
        // A pack that is already done is not offered again: the tap leaves FinalImageFragment at
        // menuState 9 and the supplier's main layout visible.
        tap(row(SquareStickerSupplierFragment.recyclerView, 0, R.id.country_photo));
        assertEquals(9, FinalImageFragment.menuState);
        assertEquals(View.VISIBLE, SquareStickerSupplierFragment.mainLayout.getVisibility());
    }

    @Test
    public void aCutOffOrCancelledDownloadLeavesNothingBehindThenThePackDownloadsAndARecycledRowIsFreeAgain() throws Exception {
        FragmentParentActivity host = openFirstPack();
        TextView download = SquareStickersDownloadFragment.downloadButton;
        // Listing the archive path in ContentServer.cutOff makes the download of that archive
        // fail. Clearing it lets later requests through.
        ContentServer.cutOff.add("/Stickers/BabyHats/256.zip");
        tap(download);
        assertTrue(AppDriver.idleUntil(() -> "Fail To Download".equals(download.getText().toString()), 10000));
        ContentServer.cutOff.clear();
        // Start and cancel both use performClick, with no idling between the two clicks.
        download.performClick();
        host.findViewById(R.id.btn_cancel).performClick();
        // The pack folder is external storage + stickersDir + pack name, joined as plain strings,
        // so stickersDir carries its own separators.
        File pack = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.stickersDir + "BabyHats");
        // A two-second idle lets the cancellation settle before the checks.
        AppDriver.idleUntil(() -> false, 2000);
        assertEquals("Download Now", download.getText().toString());
        // Neither the failure nor the cancel may leave a pending entry or a partial pack folder.
        assertTrue(SquareStickersDownloadFragment.pendingDownloads.isEmpty() && !pack.exists());
        tap(download);
        assertTrue(AppDriver.idleUntil(() -> "Completed".equals(download.getText().toString()), 10000));
        host.onBackPressed();
        // the row of the downloaded pack, recycled for the other pack
        TextView state = (TextView) row(SquareStickerSupplierFragment.recyclerView, 0, R.id.free);
        // The holder that shows the downloaded pack at position 0.
        RecyclerView.ViewHolder done = SquareStickerSupplierFragment.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Done", state.getText().toString());
        // Binds position 1, the other pack, into that holder. state is the same view, so it must
        // reset to "Free" and "Tap to download" rather than keep "Done".
        SquareStickerSupplierFragment.adapter.bindViewHolder(done, 1);
        assertEquals("Free", state.getText().toString());
        assertEquals("Tap to download", ((TextView) done.itemView.findViewById(R.id.txtSimilarThemeMore)).getText().toString());
    }
}
