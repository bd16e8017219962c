// Stub: R8's outline helper (GeneratedOutlineSupport) under its obfuscated name; each method does the small job it was outlined from.
package e.c.a.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class a_2 {
    public static StringBuilder a(String s) {
        return new StringBuilder().append(s);
    }

    public static View a(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static void a(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    public static String a(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static void a(Bitmap.CompressFormat format, Bundle bundle, String formatKey, String qualityKey, int quality) {
        bundle.putString(formatKey, format.name());
        bundle.putInt(qualityKey, quality);
    }
}
