// Stand-in for GPUImage 1.x's GPUImageTwoInputFilter (renderer, no pixel work): keeps its second bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    public Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        // Keeps recycled bitmaps too; the library ignores those.
        this.bitmap = bitmap;
    }
}
