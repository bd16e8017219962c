// Stand-in: uCrop's UCropActivity (library not served): crops the input image to the requested ratio (centred; the whole image when no ratio), writes it to the output URI and answers RESULT_OK, or UCrop.RESULT_ERROR with the error. No crop UI.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCropActivity extends Activity {
    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    private static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    private static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    private static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    private static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    private static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    private static final String EXTRA_ASPECT_RATIO_OPTIONS = EXTRA_PREFIX + ".AspectRatioOptions";
    private static final String EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT = EXTRA_PREFIX + ".AspectRatioSelectedByDefault";
    private static final String EXTRA_COMPRESSION_FORMAT_NAME = EXTRA_PREFIX + ".CompressionFormatName";
    private static final String EXTRA_COMPRESSION_QUALITY = EXTRA_PREFIX + ".CompressionQuality";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(EXTRA_INPUT_URI);
        Uri outputUri = intent.getParcelableExtra(EXTRA_OUTPUT_URI);
        try {
            if (inputUri == null || outputUri == null) {
                throw new NullPointerException("Both input and output Uri must be specified");
            }
            Bitmap source = decode(inputUri);
            Bitmap cropped = crop(source, targetRatio(intent));
            write(cropped, outputUri, intent);
            // Only the output URI goes back; the real activity also returns the crop's ratio, size
            // and offset.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, outputUri));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, e));
        }
        finish();
    }

    /** The ratio asked for, as uCrop reads it: the x/y extras first, then the default entry of the options; 0 = keep the image's own. */
    private static float targetRatio(Intent intent) {
        float x = intent.getFloatExtra(EXTRA_ASPECT_RATIO_X, 0);
        float y = intent.getFloatExtra(EXTRA_ASPECT_RATIO_Y, 0);
        if (x > 0 && y > 0) {
            return x / y;
        }
        ArrayList<AspectRatio> options = intent.getParcelableArrayListExtra(EXTRA_ASPECT_RATIO_OPTIONS);
        int selected = intent.getIntExtra(EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, 0);
        if (options != null && selected >= 0 && selected < options.size()) {
            AspectRatio ratio = options.get(selected);
            if (ratio.getAspectRatioX() > 0 && ratio.getAspectRatioY() > 0) {
                return ratio.getAspectRatioX() / ratio.getAspectRatioY();
            }
        }
        return 0;
    }

    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = open(uri)) {
            // Decodes at full size, where the real activity samples large images down.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode image: " + uri);
            }
            return bitmap;
        }
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(new File(uri.getPath()));
        }
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    /** The largest centred part of the image with the given width/height ratio. */
    private static Bitmap crop(Bitmap source, float ratio) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratio <= 0) {
            return source;
        }
        int cropWidth = width;
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        cropWidth = Math.max(1, Math.min(cropWidth, width));
        cropHeight = Math.max(1, Math.min(cropHeight, height));
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    private void write(Bitmap bitmap, Uri uri, Intent intent) throws IOException {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        String formatName = intent.getStringExtra(EXTRA_COMPRESSION_FORMAT_NAME);
        if (formatName != null) {
            format = Bitmap.CompressFormat.valueOf(formatName);
        }
        int quality = intent.getIntExtra(EXTRA_COMPRESSION_QUALITY, 90);
        OutputStream out;
        if ("file".equals(uri.getScheme())) {
            out = new FileOutputStream(new File(uri.getPath()));
        } else {
            out = getContentResolver().openOutputStream(uri);
            if (out == null) {
                throw new IOException("Cannot write " + uri);
            }
        }
        try (OutputStream o = out) {
            if (!bitmap.compress(format, quality, o)) {
                throw new IOException("Cannot encode image to " + uri);
            }
        }
    }
}
