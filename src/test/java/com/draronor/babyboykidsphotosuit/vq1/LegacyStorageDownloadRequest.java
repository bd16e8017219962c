package com.draronor.babyboykidsphotosuit.vq1;

import android.app.DownloadManager;
import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * DownloadManager.Request as the host treats an app that targets SDK 28 with legacy external storage (as this one
 * does): any folder under external storage is a public destination. Robolectric's shadow applies the SDK 29+ rule
 * (standard directories only) whatever the app targets, and resolves the folder outside external storage.
 */
@Implements(DownloadManager.Request.class)
public class LegacyStorageDownloadRequest extends ShadowDownloadManager.ShadowRequest {
    @RealObject private DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), dirType);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + dir);
        }
        setDestinationFromBase(dir, subPath);
        return request;
    }
}
