package app.remote.model;

import java.util.ArrayList;

/**
 * The version answer (Gson): {"items":[{"frequency":n}]}.
 */
public class AdConfigResponse {
    /** Set once the home screen has shown the update dialog. */
    public static boolean updateShown;

    public ArrayList<AdConfigItem> items;

    public static class AdConfigItem {
        public float frequency;
    }
}
