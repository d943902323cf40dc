package android.app.wallpaper;

/** Robolectric 4.18.1's wallpaper shadow names this API 36 class; on SDK 35 it must merely exist. */
public final class WallpaperDescription {
}
