/*
 * Activity that only asks for read and write external storage. It finishes at once when both are
 * already granted. Otherwise it requests them and, on the answer to its own request code, either
 * finishes or builds a dialog whose buttons depend on whether Android would show a rationale for
 * either permission.
 */
package com.draronor.babyboykidsphotosuit.vq1.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.listeners.PermissionCancelListener;
import app.listeners.PermissionDismissListener;
import app.listeners.PermissionLaterListener;
import app.listeners.PermissionRetryListener;
import app.listeners.PermissionSettingsListener;

/**
 * Asks for the storage permissions. While any is refused it explains why and offers to ask again
 * (Retry, Settings) or to leave it for now (Later, Cancel, Dismiss); once all are granted, or
 * its dialog is cancelled, it finishes.
 */
public class MultiplePermissionsActivity extends AppCompatActivity {

    /**
     * onRequestPermissionsResult ignores results with any other request code.
     */
    public static final int REQUEST_CODE = 100;

    public String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (allGranted()) {
            finish();
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    public boolean allGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // The grant state is read again from the system rather than from grantResults.
        if (allGranted()) {
            finish();
            return;
        }
        // True if Android would show a rationale for at least one permission, e.g. after a plain
        // refusal. It is false for both when the user chose not to be asked again, which leads to
        // the Settings choice.
        boolean rationale = false;
        for (String permission : this.permissions) {
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        // Not cancelable, so back and outside taps leave it open; finish on cancel runs only if
        // the dialog is cancelled from code.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Permissions required")
                .setMessage("Storage is needed to load and save your photos.")
                .setCancelable(false)
                .setOnCancelListener(dialog -> finish());
        if (rationale) {
            builder.setPositiveButton("Retry", new PermissionRetryListener(this))
                    .setNegativeButton("Later", new PermissionLaterListener(this));
        } else {
            builder.setPositiveButton("Settings", new PermissionSettingsListener(this))
                    .setNegativeButton("Cancel", new PermissionCancelListener(this))
                    .setNeutralButton("Dismiss", new PermissionDismissListener(this));
        }
        builder.show();
    }
}
