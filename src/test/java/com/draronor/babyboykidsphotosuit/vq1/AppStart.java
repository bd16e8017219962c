/*
 * Launches the app from its manifest launcher Intent and follows each started screen until Home,
 * saving a numbered PNG screenshot of every screen along the way.
 */
package com.draronor.babyboykidsphotosuit.vq1;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.draronor.babyboykidsphotosuit.vq1.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not part of the ordinary test run): runs the content server stand-in, launches the manifest's launcher
 * activity under AppController, follows the screens to Home and writes a screenshot of each to target/screens/.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * It runs in the default graphics mode on any machine, where the screenshots are blank; on x86-64, adding
 * -Drobolectric.graphicsMode=NATIVE to that command writes real screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        AppDriver.startServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        // i numbers the screens from 1 in launch order. The loop ends only on reaching
        // MainActivity or on a failed assertion.
        for (int i = 1; ; i++) {
            assertNotNull("no next screen", next);
            Activity activity = AppDriver.launch(next);
            // The always-false condition makes this a plain 1.5-second wait that runs the looper
            // and advances its clock.
            AppDriver.idleUntil(() -> false, 1500); // lets images load
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, which follows the configured
            // w360dp-h900dp screen.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            // Example: the first screen, Splash, is saved as 1-Splash.png.
            File file = new File(screens, i + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + i + ": " + activity.getClass().getName() + " -> " + file);
            if (activity instanceof MainActivity) {
                return;
            }
            // Allows up to 30 seconds for the screen to start its successor; null makes the next
            // pass fail its assertion.
            next = AppDriver.nextStarted(activity, 30000);
        }
    }
}
