package android.app.wallpaper;

/**
 * A gap of the host, not of the app: Robolectric 4.18.1's ShadowWallpaperManager names this class, which the
 * SDK 35 android-all jar lacks, so without it Activity.setWallpaper throws NoClassDefFoundError.
 */
public class WallpaperDescription {
}
