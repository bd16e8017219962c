/*
 * Covers Home's first launch without storage permission, InstaLab's pick and crop into the square
 * editor, the ad shown between crops, and what happens when the pick or the crop fails.
 * pickAndCrop is the shared path: it taps InstaLab, answers the picker with a 200 by 300 JPEG,
 * runs UCropActivity on it, hands the result back and returns what Home starts next.
 * pickAndCropIntoSquareEditor resets the ad count first and then launches that screen.
 * FinalImageActivityTest and GalleryViewTest reach their screens through these helpers.
 */
package com.draronor.babyboykidsphotosuit.vq1.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import app.ads.AdManager;
import app.editor.main.EditorFragment;
import app.util.ImageStorageUtils;

import com.draronor.babyboykidsphotosuit.vq1.AppDriver;
import com.draronor.babyboykidsphotosuit.vq1.R;
import com.draronor.babyboykidsphotosuit.vq1.InstaSquare.activities.FragmentParentActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeWithoutStorageOpensThePermissionScreenThatAsksAgainOrCloses() throws Exception {
        AppDriver.startServer();
        Activity activity = Robolectric.buildActivity(Splash.class).setup().get();
        // Each screen Splash starts is launched in turn until Home is reached.
        while (!(activity instanceof MainActivity)) {
            activity = AppDriver.launch(AppDriver.nextStarted(activity, 30000));
        }
        // Without storage permission, the next screen Home starts is the permission screen.
        Intent ask = AppDriver.nextStarted(activity, 5000);
        assertEquals(MultiplePermissionsActivity.class.getName(), ask.getComponent().getClassName());
        MultiplePermissionsActivity screen = AppDriver.launch(ask);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // With the rationale flag set, a denial shows the dialog with Retry and Later.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        screen.onRequestPermissionsResult(100, request.requestedPermissions, denied);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Retry
        AppDriver.idleUntil(() -> shadowOf(screen).getLastRequestedPermission() != request, 1000);
        // A different request object shows that Retry asked for the permissions again.
        assertNotSame(request, shadowOf(screen).getLastRequestedPermission());
        screen.onRequestPermissionsResult(100, request.requestedPermissions, denied);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Later
        assertTrue(AppDriver.idleUntil(screen::isFinishing, 1000));
        // The same Intent is launched again; with the permissions now granted, the screen finishes
        // while Home stays open.
        MultiplePermissionsActivity again = AppDriver.launch(ask);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        again.onRequestPermissionsResult(100, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(again.isFinishing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void instaLabPickIsCroppedFreeAndOpensTheSquareEditorWithIt() throws Exception {
        FragmentParentActivity square = pickAndCropIntoSquareEditor(AppDriver.startAtHome());
        // The crop is fitted to cover the display (MediaStore's bitmap is Robolectric's own, so only the rule is checked).
        assertTrue(ImageStorageUtils.placeholderBitmap.getWidth() >= square.getWindowManager().getDefaultDisplay().getWidth());
        assertTrue(ImageStorageUtils.placeholderBitmap.getHeight() >= square.getWindowManager().getDefaultDisplay().getHeight());
        assertTrue(square.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EditorFragment);
        // cropImage shows the placeholderBitmap object itself.
        assertSame(ImageStorageUtils.placeholderBitmap, ((BitmapDrawable) EditorFragment.cropImage.getDrawable()).getBitmap());
    }

    @Test
    public void everyAdSlotAfterACropGoesOnToTheSquareEditor() throws Exception {
        MainActivity home = AppDriver.startAtHome();
        // Four crops run back to back without resetting interstitialCount, so the ad can come up
        // on some of them and not on others.
        for (int crop = 0; crop < 4; crop++) {
            Intent next = pickAndCrop(home);
            if (!FragmentParentActivity.class.getName().equals(next.getComponent().getClassName())) {
                // the house full-screen ad: closing it hands request 200 back to Home
                Activity ad = AppDriver.launch(next);
                ad.findViewById(R.id.btnClose).performClick();
                assertTrue(ad.isFinishing());
                // The ad's result goes back to Home under the ad's Intent, and Home then starts
                // the square editor.
                shadowOf(home).receiveResult(next, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());
                next = AppDriver.nextStarted(home, 5000);
            }
            assertEquals(FragmentParentActivity.class.getName(), next.getComponent().getClassName());
            // Home finishes when it opens the square editor, so a new Home is launched for the
            // next crop.
            assertTrue(home.isFinishing());
            home = AppDriver.launch(new Intent(home, MainActivity.class));
        }
    }

    @Test
    public void aPickWithoutImageOrAFailedCropStaysHomeWithAMessage() throws Exception {
        MainActivity home = AppDriver.startAtHome();
        home.getSupportFragmentManager().findFragmentById(R.id.MainContainer).getView().findViewById(R.id.menu_InstaLab).performClick();
        // The condition never holds, so the call idles for its whole 300 limit before the picker
        // is looked up.
        AppDriver.idleUntil(() -> false, 300);
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        // An OK result carrying no data gives this toast and no crop request.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertEquals("Cannot Retrieve Selected Image", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // Either nothing was started, or it was not the crop request with code 69.
        assertTrue(started == null || started.requestCode != 69);

        // gone.jpg is never written, so the crop fails and its error is handed back to Home.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(home.getCacheDir(), "gone.jpg"))));
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        UCropActivity cropper = AppDriver.launch(crop);
        shadowOf(home).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The toast names the missing file.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("gone.jpg"));
        assertFalse(home.isFinishing());
    }

    /** Home's InstaLab: answers the picker with a photo, lets the uCrop stand-in crop it freely, opens the square editor. */
    static FragmentParentActivity pickAndCropIntoSquareEditor(MainActivity home) throws Exception {
        AdManager.interstitialCount = 0; // a fresh process's first crop (the static is carried between tests)
        return AppDriver.launch(pickAndCrop(home));
    }

    /** Home's InstaLab up to the crop's result; returns the screen Home starts next. */
    static Intent pickAndCrop(MainActivity home) throws Exception {
        home.getSupportFragmentManager().findFragmentById(R.id.MainContainer).getView().findViewById(R.id.menu_InstaLab).performClick();
        AppDriver.idleUntil(() -> false, 300);
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        File picked = new File(home.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The bitmap is blank; only its 200 by 300 size matters.
            Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop must be free style, so no aspect ratio is fixed.
        assertTrue(crop.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));
        UCropActivity cropper = AppDriver.launch(crop);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // getNextStartedActivity removes each Intent as it reads it, so this bodiless loop empties
        // the queue.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the picker and crop Intents are answered here; only what Home starts next counts
        }
        // RESULT_OK is passed instead of the cropper's code, which was checked just above.
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        return AppDriver.nextStarted(home, 5000);
    }
}
