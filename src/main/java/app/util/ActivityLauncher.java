/*
 * Stateless static helpers for the screens: starting activities, inflating layouts, building
 * strings and file names, writing crop compression options into a Bundle and preparing GPUImage
 * filters.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draronor.babyboykidsphotosuit.vq1.R;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Small static helpers shared by the screens: starting activities, inflating rows, building
 * strings and file names, uCrop compression options and loading filters.
 */
public class ActivityLauncher {

    /** Starts the given activity from activity. */
    public static void launch(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    /** Loads the tone curve stored in the raw resource rawRes into filter. */
    public static void loadToneCurve(Context context, int rawRes, GPUImageToneCurveFilter filter) {
        // The filter reads the curve from the raw resource's stream, passed to it directly.
        filter.setFromCurveFileInputStream(context.getResources().openRawResource(rawRes));
    }

    /** Builds a two-input blend filter of the given class, with the app icon as its second image. */
    public static GPUImageFilter create(Context context, Class<? extends GPUImageTwoInputFilter> filterClass) {
        try {
            // Needs an accessible no-argument constructor; any exception while building the filter
            // is rethrown as an IllegalStateException.
            GPUImageTwoInputFilter filter = filterClass.newInstance();
            // The launcher icon is the second input for every filter made here.
            filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
            return filter;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The inflater comes from parent's context, while root and attachToRoot are passed through, so
     * parent need not be the view the layout joins.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Appends to the given builder, so it changes builder as well as returning its full text.
     */
    public static String joinPath(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** File name from a prefix and an extension, e.g. "SampleCropImage" + ".jpg". */
    public static String createFileName(String prefix, String extension) {
        return prefix + extension;
    }

    /** Puts the compression format and quality under the given (uCrop option) keys. */
    public static void putCompressionOptions(Bitmap.CompressFormat format, Bundle bundle, String formatKey, String qualityKey, int quality) {
        // Stores the enum name, e.g. "JPEG" for CompressFormat.JPEG, which CompressFormat.valueOf
        // turns back into the format.
        bundle.putString(formatKey, format.name());
        bundle.putInt(qualityKey, quality);
    }
}
