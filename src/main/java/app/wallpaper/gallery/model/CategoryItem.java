package app.wallpaper.gallery.model;

/**
 * One category of the category grid: its title and the drawable that shows it.
 */
public class CategoryItem {
    public final String title;
    public final int imageId;

    public CategoryItem(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }
}
