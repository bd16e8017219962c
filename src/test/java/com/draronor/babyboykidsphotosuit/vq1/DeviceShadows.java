/*
 * Robolectric shadows and a test content provider that make downloads, image decoding and media
 * inserts behave in the app's tests as they do on a device. LegacyDownloadRequest resolves a
 * public destination against the emulated external storage and creates that folder first.
 * FileImageDecoder turns a file-descriptor source into a stream and reads every non-asset stream
 * fully into bytes before decoding. MediaBitmap decodes the real image behind a Uri, and
 * LegacyMediaProvider keeps every inserted row in memory. rows() reads whichever provider is
 * registered for the images Uri, so this provider must be registered there before it is called.
 */
package com.draronor.babyboykidsphotosuit.vq1;

import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where Robolectric's shadows part from what a device does for this app, these do as the device does
 * (registered for every test in robolectric.properties; the media provider by AppDriver).
 */
public final class DeviceShadows {
    /**
     * Only holds nested types, so it is not meant to be constructed.
     */
    private DeviceShadows() {
    }

    /**
     * DownloadManager.Request for an app on legacy storage (targetSdk 28, as the manifest says): any folder under the
     * external storage is a destination. Robolectric checks the Android 10+ rule for all apps, and resolves a type that
     * starts with "/" against the machine's root.
     */
    @Implements(DownloadManager.Request.class)
    public static class LegacyDownloadRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * The Request being shadowed; it is returned so that callers can keep chaining builder
         * calls, as with the real method.
         */
        @RealObject private DownloadManager.Request real;

        /**
         * dirType is taken as a folder under external storage: "Stickers" gives
         * <external>/Stickers. Because new File(parent, child) joins the two, a dirType starting
         * with "/" still lands under external storage.
         */
        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            File dir = new File(Environment.getExternalStorageDirectory(), dirType);
            // isDirectory is checked first because mkdirs returns false for a folder that already
            // exists, and an existing folder must be accepted.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IllegalStateException("Unable to create directory: " + dir.getAbsolutePath());
            }
            setDestinationFromBase(dir, subPath);
            return real;
        }
    }

    /**
     * ImageDecoder with the file-descriptor source that the legacy graphics leave out (their native answers null), so
     * ImageView.setImageURI(file Uri) decodes; a file stream is read once (Robolectric reads it twice).
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28, shadowPicker = FileImageDecoder.Picker.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /** Legacy graphics only: the native graphics mode (the start's screenshots) decodes for real. */
        public static final class Picker extends GraphicsShadowPicker<Object> {
            /**
             * GraphicsShadowPicker chooses the first class under legacy graphics and the second
             * under native graphics, so this shadow applies only in legacy mode.
             */
            public Picker() {
                super(FileImageDecoder.class, ShadowNativeImageDecoder.class);
            }
        }

        /**
         * A descriptor source becomes a stream over the same descriptor and goes through the
         * stream overload. length is not needed because that stream is read to its end.
         */
        @Implementation(minSdk = 31)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            return nCreate(new FileInputStream(fd), null, preferAnimation, src);
        }

        @Implementation(minSdk = 31)
        protected static ImageDecoder nCreate(InputStream is, byte[] storage, boolean preferAnimation, ImageDecoder.Source src) {
            if (is instanceof AssetManager.AssetInputStream) { // resources (nine-patches) as Robolectric reads them
                return ImageDecoder_nCreateInputStream(is, storage, src);
            }
            // Any other stream is read once to its end and decoded from the bytes. A read failure
            // is wrapped in UncheckedIOException because this signature declares no IOException.
            try {
                byte[] bytes = is.readAllBytes();
                return ImageDecoder_nCreateByteArray(bytes, 0, bytes.length, src);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** MediaStore.Images.Media.getBitmap decodes the Uri's image, as Android does (Robolectric answers a 100x100 fake). */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmap {
        /**
         * Opens the Uri through the given resolver and decodes what it supplies.
         * try-with-resources closes the stream even if decoding throws. A null from decodeStream,
         * for data it cannot decode, is returned as is.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            try (InputStream in = cr.openInputStream(url)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * The media provider as this app (targetSdk 28, legacy storage) meets it on a device: a row may name its file.
     * Robolectric's fake one applies the rules of targetSdk 30+ (no _data, no image/*), so AppDriver registers this.
     */
    public static class LegacyMediaProvider extends ContentProvider {
        /**
         * Every inserted ContentValues, in insert order. The list is copy-on-write, so each read
         * sees a consistent snapshot.
         */
        public final List<ContentValues> rows = new CopyOnWriteArrayList<>();

        /** The rows the app added to the registered provider. */
        public static List<ContentValues> rows() {
            // The cast only works when the provider registered for the images Uri is a
            // LegacyMediaProvider; any other provider throws ClassCastException.
            return ((LegacyMediaProvider) ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)).rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids are 1-based positions in rows: the first insert returns the given Uri with /1
            // appended, the second with /2. The Uri only builds the answer and selects no table.
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query answers null, so code reading this provider gets no cursor.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever removed or changed, so rows keeps every insert for the life of this
            // provider instance.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
