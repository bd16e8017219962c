/*
 * Follows a saved picture into My Work: the gallery lists it, a tap opens it full size, and Done
 * shares it. Two more tests cover an empty gallery and repeated round trips from Home to the
 * gallery and back. Every step takes the Intent the current screen started and launches it.
 */
package com.draronor.babyboykidsphotosuit.vq1.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryViewTest {
    @Test
    public void myWorkListsTheSavedPictureOpensAndSharesIt() throws Exception {
        Intent saving = FinalImageActivityTest.saveFromSquareEditor(AppDriver.startAtHome());
        File saved = new File(saving.getStringExtra("FinalURI"));
        FinalImageActivity result = AppDriver.launch(saving);
        result.findViewById(R.id.imgButtonImage).performClick();
        // The result screen's home button leads to a new Home, from which My Work is opened.
        MainActivity home = AppDriver.launch(AppDriver.nextStarted(result, 5000));
        home.getSupportFragmentManager().findFragmentById(R.id.MainContainer).getView().findViewById(R.id.btn_MyWork).performClick();
        GalleryView gallery = AppDriver.launch(AppDriver.nextStarted(home, 5000));
        // Exactly one item, named after the file saved above.
        assertEquals(1, gallery.items.size());
        assertEquals(saved.getName(), gallery.items.get(0).name);

        RecyclerView grid = gallery.findViewById(R.id.recycler_view);
        // Rows bind only after layout, so the holder is polled for instead of fetched at once.
        AppDriver.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null, 3000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ThemePreviewImage).performClick();
        Intent full = AppDriver.nextStarted(gallery, 5000);
        // The full view is handed only the file's name, not its path.
        assertEquals(saved.getName(), full.getStringExtra("FileName"));
        GalleryFullView view = AppDriver.launch(full);
        view.findViewById(R.id.LL_Done).performClick();
        Intent send = AppDriver.nextStarted(view, 2000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share uses the same FileProvider URI form as the result screen's shares.
        assertEquals(FileProvider.getUriForFile(view, view.getPackageName() + ".provider", saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        view.onBackPressed();
        // Back finishes the full view.
        assertTrue(view.isFinishing());

        gallery.findViewById(R.id.imgButtonImage).performClick();
        assertEquals(MainActivity.class.getName(), AppDriver.nextStarted(gallery, 5000).getComponent().getClassName());
        // Home is started and the gallery finishes, so Back from Home does not lead back to it.
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void anEmptyGalleryLeadsBackHome() throws Exception {
        MainActivity home = AppDriver.startAtHome();
        home.getSupportFragmentManager().findFragmentById(R.id.MainContainer).getView().findViewById(R.id.btn_MyWork).performClick();
        GalleryView gallery = AppDriver.launch(AppDriver.nextStarted(home, 5000));
        // With no saved pictures, the empty-state view is shown and is itself the way back home.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.LL_NoDataFound).getVisibility());
        gallery.findViewById(R.id.LL_NoDataFound).performClick();
        assertEquals(MainActivity.class.getName(), AppDriver.nextStarted(gallery, 2000).getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void everyAdSlotBetweenHomeAndTheGalleryGoesOn() throws Exception {
        MainActivity home = AppDriver.startAtHome();
        // The round trip is repeated three times; whatever is shown on any trip, the gallery's
        // home button must still lead to MainActivity.
        for (int trip = 0; trip < 3; trip++) {
            home.getSupportFragmentManager().findFragmentById(R.id.MainContainer).getView().findViewById(R.id.btn_MyWork).performClick();
            GalleryView gallery = AppDriver.launch(AppDriver.nextStarted(home, 5000));
            gallery.findViewById(R.id.imgButtonImage).performClick();
            Intent next = AppDriver.nextStarted(gallery, 5000);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(gallery.isFinishing());
            // The next trip clicks on the newly launched Home.
            home = AppDriver.launch(next);
        }
    }
}
