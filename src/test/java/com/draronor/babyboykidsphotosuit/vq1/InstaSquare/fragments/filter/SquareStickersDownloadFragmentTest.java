package com.draronor.babyboykidsphotosuit.vq1.InstaSquare.fragments.filter;

import static app.editor.main.SquareEditorTest.row;
import static app.editor.main.SquareEditorTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import app.editor.main.EditorFragment;
import app.editor.main.SquareEditorTest;
import app.editor.main.filter.FinalImageFragment;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities.FragmentParentActivity;
import com.draronor.babyboykidsphotosuit.vq1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SquareStickersDownloadFragmentTest {
    @Test
    public void offlineDownloadFailsAndCanBeRetriedThenThePackIsNotOfferedAgain() throws Exception {
        FragmentParentActivity host = SquareEditorTest.openEditor();
        tap(EditorFragment.doneLayout);
        AppDriver.idleUntil(() -> host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FinalImageFragment, 5000);
        tap(host.findViewById(R.id.LL_Sticker));
        tap(host.findViewById(R.id.LL_Supplier));
        tap(row(SquareStickerSupplierFragment.recyclerView, 0, R.id.country_photo));
        ConnectivityManager connectivity = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(SquareStickersDownloadFragment.downloadButton);
        assertTrue(AppDriver.idleUntil(() -> "Fail To Download".equals(SquareStickersDownloadFragment.downloadButton.getText().toString()), 10000));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        tap(SquareStickersDownloadFragment.downloadButton);
        assertTrue(AppDriver.idleUntil(() -> "Completed".equals(SquareStickersDownloadFragment.downloadButton.getText().toString()), 10000));
        host.onBackPressed();
        assertEquals("Done", ((TextView) row(SquareStickerSupplierFragment.recyclerView, 0, R.id.free)).getText().toString());
        tap(row(SquareStickerSupplierFragment.recyclerView, 0, R.id.country_photo));
        assertEquals(9, FinalImageFragment.menuState);
        assertEquals(View.VISIBLE, SquareStickerSupplierFragment.mainLayout.getVisibility());
    }
}
