package com.draronor.babyboykidsphotosuit.vq1;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * ImageDecoder on a file descriptor, as SDK 35 calls it (ImageView.setImageURI with a file or content URI): Robolectric's
 * legacy shadow covers the older signatures only (and decodes streams, not descriptors), so the decoder came back
 * null. Hands the descriptor on as a stream.
 */
@Implements(ImageDecoder.class)
public class FileImageDecoder extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[16 * 1024], src);
    }
}
