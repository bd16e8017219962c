/*
 * Robolectric tests of the theme strip on the effects screen. Tapping a theme that is not on the
 * device queues its archive download. The test finishes each download through AppDriver and then
 * waits for the theme's pdef.json to appear under MagicEffects, which marks it as unpacked.
 * Tapping a theme that is already unpacked loads it instead of downloading it again. Several tests
 * check that taps queued while a download runs are served one at a time, each after the previous
 * download has ended.
 */
package app.download.ui;

import static com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.PhotoMagicDriver.*;

import static org.junit.Assert.*;

import android.app.DownloadManager;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.PhotoMagic.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.download.ui.MainFragment;
import app.util.AppPreferences;
import app.util.ImageStorageUtils;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

@RunWith(RobolectricTestRunner.class)
public class ThemeStripTest {
    @Test
    public void stripReloadsADownloadedThemeAndDownloadsAnother() throws Exception {
        PhotoMagicFrameActivity frame = openEffects();
        tapStripTheme(1);
        // Exactly one download must be pending after the first tap.
        assertEquals(1, AppDriver.completeDownloads());
        File suit2 = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.colorSplashDir + "MagicEffects/suit2/pdef.json");
        // Unpacking runs after the download completes, so the test polls for the unpacked
        // definition file instead of checking at once.
        assertTrue(AppDriver.idleUntil(suit2::isFile, 5000));
        // The second tap on the same strip position now finds the theme on disk, so the test
        // expects it to be stored as the current theme and rendered, not fetched again.
        tapStripTheme(1);
        assertEquals("suit2.zip", new AppPreferences(frame).getThemeName());
        assertTrue(AppDriver.idleUntil(() -> MainFragment.effectLayout.getChildCount() == 1 && !MainFragment.progressDialog.isShowing(), 10000));
        // The test expects the view height to be 140% of the display width, computed in integers:
        // a 480 px wide display gives 480 * 140 / 100 = 672.
        assertEquals(frame.getWindowManager().getDefaultDisplay().getWidth() * 140 / 100, MainFragment.viewHeight);
        // suit2's portrait mask also has a colour dodge blend, of its own overlay file
        assertTrue(((GPUImageFilterGroup) MainFragment.gpuImageView.getFilter()).filters.stream().anyMatch(f -> f instanceof GPUImageColorDodgeBlendFilter && ((GPUImageColorDodgeBlendFilter) f).bitmap != null));
    }

    @Test
    public void twoMissingStripThemesTappedInARowAreBothUnpacked() throws Exception {
        openEffects();
        tapStripTheme(1);
        // Both taps land before any download has finished, so the second theme has to wait behind
        // the first.
        tapStripTheme(2);
        File themes = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.colorSplashDir + "MagicEffects");
        // Only one download is pending here even though two themes were tapped, so the second is
        // enqueued only after the first has been completed.
        assertEquals(1, AppDriver.completeDownloads());
        assertTrue(AppDriver.idleUntil(() -> new File(themes, "suit2/pdef.json").isFile(), 5000));
        // This is the second theme's download, started once the first archive had been handled.
        assertEquals(1, AppDriver.completeDownloads());
        assertTrue(AppDriver.idleUntil(() -> new File(themes, "suit3/pdef.json").isFile(), 5000));
        // The temp folder next to the themes folder must be empty once both archives are unpacked.
        assertEquals(0, new File(themes.getParentFile(), "temp").list().length);
        RecyclerView strip = MainFragment.themeRecycler;
        // Row 2 is laid out and its progress view is gone, so the strip no longer shows that theme
        // as downloading.
        assertTrue(AppDriver.idleUntil(() -> strip.findViewHolderForAdapterPosition(2) != null
                && strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.LL_Progress).getVisibility() == View.GONE, 5000));
    }

    @Test
    public void aStripThemeWhoseArchiveIsCutOffShowsTheErrorAndTheNextQueuedOneDownloads() throws Exception {
        PhotoMagicFrameActivity frame = openEffects();
        tapStripTheme(1);
        tapStripTheme(2);
        // The first pending download is ended with a successful status through endDownloads, not
        // completeDownloads. The test then expects the broken-archive case, shown by the
        // fragment's close button turning visible.
        assertEquals(1, AppDriver.endDownloads(DownloadManager.STATUS_SUCCESSFUL));
        MainFragment effects = (MainFragment) frame.getSupportFragmentManager().findFragmentById(R.id.Container);
        assertTrue(AppDriver.idleUntil(() -> effects.closeButton.getVisibility() == View.VISIBLE, 5000));
        // The theme queued behind the failed one still gets its own download, which then completes
        // and unpacks normally.
        assertEquals(1, AppDriver.completeDownloads());
        File suit3 = new File(Environment.getExternalStorageDirectory() + ImageStorageUtils.colorSplashDir + "MagicEffects/suit3/pdef.json");
        assertTrue(AppDriver.idleUntil(suit3::isFile, 5000));
    }
}
