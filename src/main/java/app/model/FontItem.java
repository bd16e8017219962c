/*
 * Holds one font's asset path, set at construction and publicly mutable.
 */
package app.model;

/**
 * A text font, by its asset path (e.g. "fonts/x.ttf").
 */
public class FontItem {
    public String fontPath;

    public FontItem(String fontPath) {
        this.fontPath = fontPath;
    }
}
