/*
 * Exercises RateAppActivity's modes as chosen by counters in the "wallpapers" prefs: the default
 * rate mode, a forced mode, the mode after a rating, and the unlock path. Every test starts the
 * gallery first, then edits the prefs before building the rate screen. openRateScreen builds the
 * screen with no intent, and image reads back which drawable resource the five-star image was
 * created from.
 */
package com.Fenviro.nature.mixcolore.lovely.nice.free.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RateScreenTest extends AppTest {

    private ActivityController<RateAppActivity> openRateScreen() {
        return Robolectric.buildActivity(RateAppActivity.class).setup();
    }

    private static int image(RateAppActivity rate) {
        // getCreatedFromResId works on drawables that Robolectric created from a resource, so the
        // result can be compared with R.drawable ids.
        return shadowOf(((ImageView) rate.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rateModeOpensTheStorePageAndCountsTheRating() {
        startGallery();
        RateAppActivity rate = openRateScreen().get();
        assertEquals(R.drawable.monk, image(rate));
        assertEquals(View.VISIBLE, rate.findViewById(R.id.ibid).getVisibility());
        assertEquals(View.GONE, rate.findViewById(R.id.nabhith).getVisibility());
        rate.findViewById(R.id.directory).performClick();
        // In default mode, the rate button must open the store page for PACKAGE, raise "reliable"
        // to 1 and finish the screen.
        assertEquals("http://play.google.com/store/apps/details?id=" + PACKAGE, shadowOf(rate).getNextStartedActivity().getDataString());
        assertEquals(1, prefs().getLong("reliable", 0));
        assertTrue(rate.isFinishing());
    }

    @Test
    public void forcedRateModeHidesUnlockCentresRateShowsCloseAndCountsIt() {
        startGallery();
        // "global" 0 with "bookings" 2 selects the forced mode. Its layout must centre the rate
        // button in its parent and drop right alignment, and opening the screen raises "removed"
        // to 1.
        prefs().edit().putLong("global", 0).putLong("bookings", 2).apply();
        RateAppActivity rate = openRateScreen().get();
        assertEquals(View.GONE, rate.findViewById(R.id.ibid).getVisibility());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.nabhith).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) rate.findViewById(R.id.directory).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, prefs().getLong("removed", 0));
        rate.findViewById(R.id.nabhith).performClick();
        assertTrue(rate.isFinishing());
    }

    @Test
    public void afterARatingTheRateButtonOpensThePublisherPageOnEvenCountsAndTheGalleryOnOdd() {
        startGallery();
        prefs().edit().putLong("reliable", 1).apply();
        RateAppActivity rate = openRateScreen().get();
        assertEquals(R.drawable.pint, image(rate));
        rate.findViewById(R.id.directory).performClick();
        // At the "bookings" count the start leaves, which the test name calls even, the button
        // opens the publisher page; at 1 it must start forever instead.
        assertEquals("https://play.google.com/store/apps/developer?id=Fenviro", shadowOf(rate).getNextStartedActivity().getDataString());

        prefs().edit().putLong("bookings", 1).apply();
        rate = openRateScreen().get();
        rate.findViewById(R.id.directory).performClick();
        assertEquals(forever.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unlockCountsRunsTheSecondCountdownAndShowsTheAd() {
        startGallery();
        ActivityController<RateAppActivity> controller = openRateScreen();
        RateAppActivity rate = controller.get();
        // Unlock must set "elaborate" and "ajay" to 1 and start the countdown with 3000 under
        // "problems".
        rate.findViewById(R.id.ibid).performClick();
        assertEquals(1, prefs().getLong("elaborate", 0));
        assertEquals(1, prefs().getLong("ajay", 0));
        Intent countdown = startedCountdown(rate);
        assertEquals(3000, countdown.getLongExtra("problems", 0));
        // A pause and resume before the countdown's result must leave the screen open. Once the
        // RESULT_OK result has shown one ad, the next resume must finish it.
        controller.pause().resume();
        assertFalse(rate.isFinishing());
        shadowOf(rate).receiveResult(countdown, Activity.RESULT_OK, null);
        assertEquals(1, shownAds());
        controller.pause().resume();
        assertTrue(rate.isFinishing());
    }

    @Test
    public void unlockAfterARatingClosesTheScreenAndAReturnClosesItToo() {
        startGallery();
        prefs().edit().putLong("reliable", 1).apply();
        RateAppActivity rate = openRateScreen().get();
        // With "reliable" at 1, unlock finishes the screen at once and leaves "elaborate" at 0; a
        // fresh screen in the same state finishes on its first pause and resume.
        rate.findViewById(R.id.ibid).performClick();
        assertTrue(rate.isFinishing());
        assertEquals(0, prefs().getLong("elaborate", -1));

        ActivityController<RateAppActivity> controller = openRateScreen();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
