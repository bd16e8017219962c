package com.draronor.babyboykidsphotosuit.vq1.CreativeLab.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.LegacyStorageDownloadRequest;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import app.util.ImageStorageUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyStorageDownloadRequest.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreativeLabFlowTest {

    /** Home's button opens the category's theme grid; returns it once its cards are laid out. */
    static CreativeLabPreviewActivity openCategory(int button) throws Exception {
        MainActivity home = AppDriver.startAtHome();
        home.findViewById(button).performClick();
        Intent next = AppDriver.nextStarted(home, 10000);
        assertNotNull(next);
        CreativeLabPreviewActivity preview = AppDriver.launch(next);
        RecyclerView grid = preview.findViewById(R.id.AppAddRecyclerView);
        assertTrue(AppDriver.idleUntil(() -> grid.getChildCount() > 0, 10000));
        return preview;
    }

    static View card(CreativeLabPreviewActivity preview, int position, int id) {
        RecyclerView grid = preview.findViewById(R.id.AppAddRecyclerView);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    @Test
    public void tapOnMissingThemeDownloadsAndUnzipsIt() throws Exception {
        CreativeLabPreviewActivity preview = openCategory(R.id.menu_ColorSplash);
        assertEquals(View.VISIBLE, card(preview, 0, R.id.download_icon).getVisibility());
        card(preview, 0, R.id.ThemePreviewImage).performClick();
        assertEquals(1, AppDriver.completeDownloads());
        AppDriver.idleUntil(() -> card(preview, 0, R.id.download_icon) != null && card(preview, 0, R.id.download_icon).getVisibility() == View.GONE, 5000);
        File dir = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.colorSplashDir + "Lomo/lomo1");
        assertTrue(new File(dir, "def.json").exists());
        assertEquals(View.GONE, card(preview, 0, R.id.download_icon).getVisibility());
        assertNotNull(((ImageView) card(preview, 0, R.id.ThemePreviewImage)).getDrawable());
    }
}
