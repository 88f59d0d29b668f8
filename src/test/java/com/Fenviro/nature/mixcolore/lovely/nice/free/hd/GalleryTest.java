/*
 * Drives the gallery screen's buttons under Robolectric. Starting shows the thumbnail strip and a
 * preview, and set applies a wallpaper. Download and share first request storage permission, then
 * act once the test grants it and replays onRequestPermissionsResult. Set and a successful
 * download each lead to the rate screen, whose message openedRateScreen lets the test check. Files
 * are written to Robolectric's external storage and cache dirs, so the tests compare the bytes the
 * app actually writes.
 */
package com.Fenviro.nature.mixcolore.lovely.nice.free.hd;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class GalleryTest extends AppTest {
    /**
     * The permission list passed back in onRequestPermissionsResult, paired with GRANTED by index;
     * the tests only rely on WRITE_EXTERNAL_STORAGE being present.
     */
    private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

    @Test
    public void startShowsThumbnailsAndTheSelectedPreview() throws Exception {
        forever gallery = startGallery();
        // The thumbnail adapter must hold three entries.
        assertEquals(3, ((Gallery) gallery.findViewById(R.id.tribes)).getAdapter().getCount());
        ImageView preview = gallery.findViewById(R.id.routes);
        // The preview arrives asynchronously: the loop allows up to 100 rounds of a 50 ms sleep
        // plus a main-looper drain, about 5 seconds; 360 is the expected intrinsic width of the
        // image.
        for (int i = 0; i < 100 && preview.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(360, preview.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void setMakesTheWallpaperAndOpensTheRateScreen() {
        forever gallery = startGallery();
        gallery.findViewById(R.id.secsg).performClick();
        // Robolectric's WallpaperManager shadow keeps the bitmap set for the system flag, so a
        // non-null value means set ran.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        RateAppActivity rate = openedRateScreen(gallery);
        assertEquals("Your wallpaper is set successfully.", ((TextView) rate.findViewById(R.id.yadaspati)).getText().toString());
    }

    @Test
    public void downloadAsksForStorageThenCopiesTheWallpaperAndAddsItToMediaStore() throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "wallpaper_lake.jpg");
        forever gallery = startGallery();
        gallery.findViewById(R.id.tubes).performClick();
        // Before any grant, the click must only request permission and must not write the file.
        assertTrue(Arrays.asList(shadowOf(gallery).getLastRequestedPermission().requestedPermissions).contains(WRITE_EXTERNAL_STORAGE));
        assertFalse(file.exists());

        // The grant goes to the application shadow as well as to the replayed callback, so both a
        // permission check and the callback see it; 101 is the request code passed back.
        shadowOf(app).grantPermissions(STORAGE);
        gallery.onRequestPermissionsResult(101, STORAGE, GRANTED);
        // The downloaded file must match the raw bytes of R.drawable.lake exactly, and the first
        // MediaStore insert must point at that file's absolute path.
        assertArrayEquals(app.getResources().openRawResource(R.drawable.lake).readAllBytes(), Files.readAllBytes(file.toPath()));
        ContentValues row = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(file.getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));
        RateAppActivity rate = openedRateScreen(gallery);
        assertEquals("Your wallpaper is downloaded as Download/wallpaper_lake.jpg", ((TextView) rate.findViewById(R.id.yadaspati)).getText().toString());
    }

    @Test
    public void aDownloadThatCannotBeWrittenIsNotReportedAsDone() {
        File inTheWay = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "wallpaper_lake.jpg");
        // A directory with the target file's name makes the copy fail; the test expects no next
        // screen and "grip" left at 0.
        assertTrue(inTheWay.mkdirs());
        shadowOf(app).grantPermissions(STORAGE);
        forever gallery = startGallery();
        gallery.findViewById(R.id.tubes).performClick();
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertEquals(0, prefs().getLong("grip", 0));
    }

    @Test
    public void shareAsksForStorageThenSendsTheImageThroughTheFileProvider() {
        forever gallery = startGallery();
        gallery.findViewById(R.id.derivative).performClick();
        assertNotNull(shadowOf(gallery).getLastRequestedPermission());

        shadowOf(app).grantPermissions(STORAGE);
        gallery.onRequestPermissionsResult(101, STORAGE, GRANTED);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The chooser wraps an ACTION_SEND whose stream uri has the package name as authority and
        // images/image.png as path; the matching file under cacheDir must be non-empty.
        assertEquals("content://" + PACKAGE + "/images/image.png", image.toString());
        assertEquals("image/png", send.getType());
        assertTrue(new File(app.getCacheDir(), "images/image.png").length() > 0);
    }

    /**
     * Takes the next started activity, requires it to be RateAppActivity and builds that screen
     * from the same intent, so its extras reach it.
     */
    private static RateAppActivity openedRateScreen(forever gallery) {
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(RateAppActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RateAppActivity.class, next).setup().get();
    }
}
