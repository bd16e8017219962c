/*
 * Holds one sticker category: its name, which is also the pack folder name, and optionally one
 * sticker file of that category.
 */
package app.model;

/**
 * A sticker category (pack): a StickerCategories/ABCCategories row, or a pack folder found on disk.
 */
public class StickerCategory {
    /** The category name, also the pack's folder name. */
    public String categoryName;
    /** The row's DirName: one sticker file of the category. */
    public String fileName;

    public StickerCategory(String id, String categoryName, String dirName, String lockFlag) {
        this.categoryName = categoryName;
        this.fileName = dirName;
    }

    /**
     * Used for pack folders found on disk, so fileName stays null.
     */
    public StickerCategory(String categoryName) {
        this.categoryName = categoryName;
    }
}
