package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.draronor.babyboykidsphotosuit.vq1.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ImageStorageUtils {

    public static int pxToDp(int px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int dp = (int) (px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }

    public static int dpToPx(int dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }

    /**
     * Unzip a zip file.  Will overwrite existing files.
     *
     * @param zipFile   The zip file you'd like to unzip.
     * @param targetDir Full path of the directory to unzip to. Will create if necessary.
     * @throws IOException
     */
    public static void unzip(File zipFile, String targetDir) throws IOException {
        int BUFFER = 8192;

        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry ze = null;
            String targetPath = new File(targetDir).getCanonicalPath();
            while ((ze = zis.getNextEntry()) != null) {
                File unzipFile = new File(targetDir, ze.getName());

                // Refuse entries that would end up outside the target directory
                String entryPath = unzipFile.getCanonicalPath();
                if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator))
                    throw new IOException("Zip entry is outside of the target directory: " + ze.getName());

                // Need to create directories if not exists, or
                // it will generate an Exception...
                File dir = ze.isDirectory() ? unzipFile : unzipFile.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());

                if (ze.isDirectory())
                    continue;
                FileOutputStream fout = new FileOutputStream(unzipFile);
                try {
                    int count;
                    byte data[] = new byte[BUFFER];
                    while ((count = zis.read(data)) != -1) {
                        fout.write(data, 0, count);
                    }

                } finally {
                    fout.close();
                }
            }
        } finally {
            zis.close();
        }
    }

    public static Bitmap placeholderBitmap;
    public static String colorSplashDir = "/ColorSplash/8767/7365/12876/2343/9078/4565/9871/2376/4563/8764/2323/.ColorSplashE/";
    public static String photoFramesDir = "PhotoFrames/";
    public static String stickersDir = "/sys32/8767/7365/12876/9078/4565/9871/2376/4563/8764/2323/9089/3434/53645/347875/256354/5454/.Sticks/.Stickers/";

    public static String previewsDir = "Previews/";

    public static Bitmap thumbnailBitmap, previewBitmap;
    public static Bitmap frameBitmap, stickerBitmap;

    public static String emptyPath = "";

    public static void slideOutView(final View view, Context context) {
        Animation slideOutQualityFromLeft = AnimationUtils.loadAnimation(context, R.anim.right_out);
        view.startAnimation(slideOutQualityFromLeft);
        slideOutQualityFromLeft.setAnimationListener(new SlideOutAnimationListener(slideOutQualityFromLeft, view));
    }

    public static void slideInView(final View view, Context context) {
        view.setVisibility(View.VISIBLE);
        Animation slideInQualityFromLeft = AnimationUtils.loadAnimation(context, R.anim.right_in_qualitydialog);
        view.startAnimation(slideInQualityFromLeft);
        slideInQualityFromLeft.setAnimationListener(new SlideInAnimationListener(slideInQualityFromLeft, view));

    }

    public static boolean fileExistsInStorage(String filePathDir, String fileName) {
        String AppDir = Environment.getExternalStorageDirectory().toString();
        File fn = new File(AppDir + filePathDir + "/" + fileName);
        if (!fn.exists()) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean stickerExistsInStorage(String filePathDir, String fileName) {
        String AppDir = Environment.getExternalStorageDirectory().toString();
        File fn = new File(AppDir + stickersDir + filePathDir + "/" + fileName);
        if (!fn.exists()) {
            return false;
        } else {
            return true;
        }
    }

    // Fast Blurr
    public static Bitmap fastBlur(Bitmap sentBitmap, float scale, int radius) {

        int width;
        int height;
        int wm;
        int hm;
        int div;
        int divsum;

        // On OutOfMemoryError the last bitmap produced so far is returned
        Bitmap bitmap = sentBitmap;

        try {
            width = Math.round(sentBitmap.getWidth() * scale);
            height = Math.round(sentBitmap.getHeight() * scale);
            bitmap = Bitmap.createScaledBitmap(sentBitmap, width, height, false);
            Bitmap blurred = bitmap.copy(bitmap.getConfig(), true);

            if (radius < 1) {
                return (null);
            }

            width = blurred.getWidth();
            height = blurred.getHeight();

            int[] r;
            int[] g;
            int[] b;
            int rsum, gsum, bsum, x, y, i, p, yp, yi, yw;
            int[] vmin;

            int pixels[];

            pixels = new int[width * height];
            blurred.getPixels(pixels, 0, width, 0, 0, width, height);
            wm = width - 1;
            hm = height - 1;
            div = radius + radius + 1;
            r = new int[width * height];
            g = new int[width * height];
            b = new int[width * height];
            vmin = new int[Math.max(width, height)];

            divsum = (div + 1) >> 1;
            divsum = divsum * divsum;
            int[] dv = new int[256 * divsum];
            for (i = 0; i < dv.length; i++) {
                dv[i] = i / divsum;
            }

            int rinsum, ginsum, binsum, routsum, goutsum, boutsum;
            int[][] stack = new int[div][3];

            int stackpointer;
            int stackstart;
            int rbs;
            int r1 = radius + 1;

            yw = yi = 0;
            for (y = 0; y < height; y++) {

                rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;

                for (i = -radius; i <= radius; i++) {

                    p = pixels[yi + Math.min(wm, Math.max(i, 0))];
                    stack[i + radius][0] = (p & 0xff0000) >> 16;
                    stack[i + radius][1] = (p & 0x00ff00) >> 8;
                    stack[i + radius][2] = p & 0x0000ff;
                    rbs = r1 - Math.abs(i);
                    rsum += stack[i + radius][0] * rbs;
                    gsum += stack[i + radius][1] * rbs;
                    bsum += stack[i + radius][2] * rbs;
                    if (i > 0) {
                        rinsum += stack[i + radius][0];
                        ginsum += stack[i + radius][1];
                        binsum += stack[i + radius][2];
                    } else {
                        routsum += stack[i + radius][0];
                        goutsum += stack[i + radius][1];
                        boutsum += stack[i + radius][2];
                    }

                }
                stackpointer = radius;

                for (x = 0; x < width; x++) {

                    r[yi] = dv[rsum];
                    g[yi] = dv[gsum];
                    b[yi] = dv[bsum];

                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;

                    stackstart = stackpointer - radius + div;
                    routsum -= stack[stackstart % div][0];
                    goutsum -= stack[stackstart % div][1];
                    boutsum -= stack[stackstart % div][2];

                    if (y == 0) {
                        vmin[x] = Math.min(x + radius + 1, wm);
                    }
                    p = pixels[yw + vmin[x]];

                    stack[stackstart % div][0] = (p & 0xff0000) >> 16;
                    stack[stackstart % div][1] = (p & 0x00ff00) >> 8;
                    stack[stackstart % div][2] = p & 0x0000ff;

                    rinsum += stack[stackstart % div][0];
                    ginsum += stack[stackstart % div][1];
                    binsum += stack[stackstart % div][2];

                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;

                    stackpointer = (stackpointer + 1) % div;
                    routsum += stack[(stackpointer) % div][0];
                    goutsum += stack[(stackpointer) % div][1];
                    boutsum += stack[(stackpointer) % div][2];

                    rinsum -= stack[(stackpointer) % div][0];
                    ginsum -= stack[(stackpointer) % div][1];
                    binsum -= stack[(stackpointer) % div][2];

                    yi++;
                }
                yw += width;
            }
            for (x = 0; x < width; x++) {

                rinsum = ginsum = binsum = rsum = gsum = bsum = routsum = goutsum = boutsum = 0;
                yp = -radius * width;

                for (i = -radius; i <= radius; i++) {

                    yi = Math.max(0, yp) + x;

                    stack[i + radius][0] = r[yi];
                    stack[i + radius][1] = g[yi];
                    stack[i + radius][2] = b[yi];

                    rbs = r1 - Math.abs(i);

                    rsum += r[yi] * rbs;
                    gsum += g[yi] * rbs;
                    bsum += b[yi] * rbs;

                    if (i > 0) {
                        rinsum += stack[i + radius][0];
                        ginsum += stack[i + radius][1];
                        binsum += stack[i + radius][2];
                    } else {
                        routsum += stack[i + radius][0];
                        goutsum += stack[i + radius][1];
                        boutsum += stack[i + radius][2];
                    }

                    if (i < hm) {
                        yp += width;
                    }
                }
                yi = x;
                stackpointer = radius;
                for (y = 0; y < height; y++) {

                    pixels[yi] = ((0xff000000 & pixels[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum]);

                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;

                    stackstart = stackpointer - radius + div;
                    routsum -= stack[stackstart % div][0];
                    goutsum -= stack[stackstart % div][1];
                    boutsum -= stack[stackstart % div][2];

                    if (x == 0) {
                        vmin[y] = Math.min(y + r1, hm) * width;
                    }
                    p = x + vmin[y];

                    stack[stackstart % div][0] = r[p];
                    stack[stackstart % div][1] = g[p];
                    stack[stackstart % div][2] = b[p];

                    rinsum += stack[stackstart % div][0];
                    ginsum += stack[stackstart % div][1];
                    binsum += stack[stackstart % div][2];

                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;

                    stackpointer = (stackpointer + 1) % div;
                    routsum += stack[stackpointer][0];
                    goutsum += stack[stackpointer][1];
                    boutsum += stack[stackpointer][2];

                    rinsum -= stack[stackpointer][0];
                    ginsum -= stack[stackpointer][1];
                    binsum -= stack[stackpointer][2];

                    yi += width;
                }
            }
            blurred.setPixels(pixels, 0, width, 0, 0, width, height);
            return blurred;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static long weightedLength(final CharSequence text) {
        double result = 0f;
        for (int i = 0; i < text.length(); i++)
            result += (text.charAt(i) > '\u0000' && text.charAt(i) < '\u007f') ? .5 : 1;
        return Math.round(result);
    }

}
