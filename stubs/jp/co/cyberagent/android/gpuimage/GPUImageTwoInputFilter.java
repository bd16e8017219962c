// Stand-in for GPUImage 1.x's GPUImageTwoInputFilter (renderer, no pixel work): keeps its second bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    public Bitmap bitmap;

    // setBitmap
    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
