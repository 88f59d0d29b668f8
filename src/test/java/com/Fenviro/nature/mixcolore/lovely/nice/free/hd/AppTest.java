package com.Fenviro.nature.mixcolore.lovely.nice.free.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Gallery;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** What the app's tests share: a fresh remote node, the gallery's start, the prefs and the ad stand-ins' log. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String PACKAGE = "com.Fenviro.nature.mixcolore.lovely.nice.free.hd";
    Application app;

    @Before
    public void emptyRemoteNode() {
        app = RuntimeEnvironment.getApplication();
        remoteNode().setValue(null);
    }

    com.google.firebase.database.DatabaseReference remoteNode() {
        return FirebaseDatabase.getInstance().getReference("VC" + "wallpapers");
    }

    forever startGallery() {
        return Robolectric.buildActivity(forever.class).setup().get();
    }

    /** Sets the network up as forever's start does for the configured one. */
    static void useNetwork(forever gallery, String network) {
        AdHelper.resetInitCount();
        AdHelper.setAdType(network);
        AdHelper.initAd("unit-1", gallery);
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("wallpapers", 0);
    }

    /** As many thumbnail views as "ilavenil" asks for: exactly one of them is the n-th. */
    void viewThumbnails(forever gallery) {
        Gallery thumbnails = gallery.findViewById(R.id.tribes);
        for (long i = 0; i < prefs().getLong("ilavenil", 0); i++) {
            thumbnails.getAdapter().getView(0, null, thumbnails);
        }
    }

    /** The countdown screen that the activity started, or null. */
    static Intent startedCountdown(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null && believers.class.getName().equals(next.getComponent().getClassName()) ? next : null;
    }

    static int shownAds() {
        return ShadowLog.getLogsForTag("AdStandIn").size();
    }

    static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
