/*
 * Describes the home/ad config as parsed by Gson, with each field named after its JSON key.
 * Slides, ads and items share the AdItem shape. AppItem carries only an image, a name and a
 * package name for the app grid.
 */
package app.remote.model;

import java.util.ArrayList;

/**
 * The home/ad config (Gson, field names = JSON keys): home banner slides, the bottom app grid,
 * the result-screen banner ads and the house-ad items used by the full-screen ads and the exit
 * dialog.
 */
public class HomeAdData {
    public ArrayList<AdItem> slides;
    public ArrayList<AppItem> appItems;
    public ArrayList<AdItem> ads;
    public ArrayList<AdItem> items;

    /**
     * Gson leaves any field missing from the JSON as null.
     */
    public static class AdItem {
        public String appName;
        public String description;
        public String rating;
        public String installs;
        public String category;
        public String packageName;
        public String link;
        public String iconUrl;
        public String bannerUrl;
        public String imagePath;
    }

    public static class AppItem {
        public String imagePath;
        public String appName;
        public String packageName;
    }
}
