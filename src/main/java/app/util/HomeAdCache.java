/*
 * Keeps the raw home-ad config text as one file named "HomeAdData" in the app's private files
 * directory.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class HomeAdCache{

    public static File getHomeAdFile(Context context){
        return new File(context.getFilesDir().getPath(), "HomeAdData");
    }

    /**
     * Each save overwrites the whole file with the text's UTF-8 bytes. I/O errors are printed, not
     * rethrown, and try-with-resources closes the stream.
     */
    public static void saveHomeAd(File file, String response){
        try (FileOutputStream fout = new FileOutputStream(file)) {
            byte[] out = response.getBytes(StandardCharsets.UTF_8);
            fout.write(out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
