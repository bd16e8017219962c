/*
 * Holds one ColorSplash row: the category folder, the theme zip or image file inside it, and its
 * lock flag.
 */
package app.model;

/**
 * A theme or background entry: a ColorSplash row.
 */
public class ThemeItem {
    /** CategoryName: the category, also its folder name. */
    public String folderName;
    /** DirName: the theme zip or image file name. */
    public String fileName;
    /** LockFlag. */
    public String lockFlag;

    /**
     * categoryName is stored as folderName and dirName as fileName.
     */
    public ThemeItem(String categoryName, String dirName, String lockFlag, String id) {
        this.folderName = categoryName;
        this.fileName = dirName;
        this.lockFlag = lockFlag;
    }
}
