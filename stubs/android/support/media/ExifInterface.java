// Stand-in: the support library's ExifInterface (not on Maven Central), which Picasso 2.71828 reads file orientation with; hands on to android.media.ExifInterface.
package android.support.media;

import java.io.IOException;

public class ExifInterface extends android.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
