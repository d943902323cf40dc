package app.wallpaper.gallery.model;

import android.net.Uri;

/**
 * One saved wallpaper file.
 */
public class WallpaperItem {
    public Uri uri;
}
