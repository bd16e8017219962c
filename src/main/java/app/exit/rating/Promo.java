/*
 * Plain public String fields with no constructor logic; any field left unset stays null for
 * whoever reads it.
 */
package app.exit.rating;

/**
 * One page of the exit dialog's promo pager.
 */
public class Promo {
    public String name;
    public String iconUrl;
    public String description;
    public String rating;
    public String category;
    public String bannerUrl;
    public String storeUrl;
    public String packageName;
}
