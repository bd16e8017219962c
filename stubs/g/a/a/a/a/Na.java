// Stand-in: GPUImage 1.x GPUImageTwoInputFilter under its obfuscated name (renderer, no pixel work): keeps its second bitmap.
package g.a.a.a.a;

import android.graphics.Bitmap;

public class Na extends J {
    public Bitmap bitmap;

    // setBitmap
    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
