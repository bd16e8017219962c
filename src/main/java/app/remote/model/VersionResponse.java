/*
 * Models the version answer as a list of items, each with a frequency, plus a static flag shared
 * across screens.
 */
package app.remote.model;

import java.util.ArrayList;

/**
 * The version answer (Gson): {"items":[{"frequency":n}]}.
 */
public class VersionResponse {
    /** Set once the home screen has shown the update dialog. */
    public static boolean updateShown;

    public ArrayList<VersionItem> items;

    public static class VersionItem {
        public float frequency;
    }
}
