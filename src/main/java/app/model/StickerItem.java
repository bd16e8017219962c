/*
 * Pairs a sticker pack folder with the file name of one sticker in it, so a sticker is located by
 * both.
 */
package app.model;

/**
 * One sticker image inside a sticker pack folder.
 */
public class StickerItem {
    /** The pack (category) folder. */
    public String name;
    /** The sticker's file name inside the pack. */
    public String fileName;

    public StickerItem(String name, String fileName) {
        this.name = name;
        this.fileName = fileName;
    }
}
