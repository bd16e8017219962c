/*
 * Passes eight background entries to Splash's CategoryInsertTask while offline, then reads the
 * ColorSplash table back to check the lock rule. The first six rows must be stored with LockFlag 0
 * and the last two with LockFlag 1.
 */
package com.draronor.babyboykidsphotosuit.vq1.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the catalogue's rows rest on. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueRulesTest {
    @Test
    public void packsAfterTheSixthAreStoredLocked() throws Exception {
        StartTest.goOffline();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        JSONArray backgrounds = new JSONArray();
        for (int i = 1; i <= 8; i++) {
            backgrounds.put(new JSONObject().put("Background", "bg" + i + ".jpg"));
        }
        // The task runs in the background, so the row count is polled until all eight rows are in.
        splash.new CategoryInsertTask(backgrounds, "Backgrounds").execute();
        assertTrue(AppDriver.idleUntil(() -> StartTest.count("SELECT * FROM ColorSplash") == 8, 10000));
        // DirName is compared as text, so bg1.jpg to bg6.jpg sort at or below bg6.jpg, and bg7.jpg
        // and bg8.jpg at or above bg7.jpg. This holds only because every number here has one
        // digit; bg10.jpg would sort before bg2.jpg.
        assertEquals(6, StartTest.count("SELECT * FROM ColorSplash WHERE LockFlag=? AND DirName <= ?", "0", "bg6.jpg"));
        assertEquals(2, StartTest.count("SELECT * FROM ColorSplash WHERE LockFlag=? AND DirName >= ?", "1", "bg7.jpg"));
    }
}
