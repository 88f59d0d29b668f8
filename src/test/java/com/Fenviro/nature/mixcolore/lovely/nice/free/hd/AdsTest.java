/*
 * Checks the gallery's interstitial flow end to end: thumbnail views trigger a countdown screen,
 * and the countdown's result decides whether the configured network's ad is shown. A shown ad is
 * seen only through the one log line it writes under the tag AdStandIn. Each test starts a fresh
 * gallery, and useNetwork calls AdHelper's reset, type and init in that order, so the ad state a
 * test sees is the one it set up. The loops clear the log after each network, so index 0 and the
 * counts refer to the current round.
 */
package com.Fenviro.nature.mixcolore.lovely.nice.free.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

public class AdsTest extends AppTest {
    /**
     * Each name is passed to AdHelper.setAdType, and each matches the prefix of the log line that
     * network's interstitial class writes when shown; the expected messages rely on that.
     */
    private static final String[] NETWORKS = {"admob", "facebook", "ironsource"};

    @Test
    public void everyNthThumbnailViewRunsTheCountdownThenShowsTheConfiguredNetworksAd() {
        for (String network : NETWORKS) {
            forever gallery = startGallery();
            useNetwork(gallery, network);
            viewThumbnails(gallery);
            Intent countdown = startedCountdown(gallery);
            // The 3000 under "problems" matches the idleFor span below, which is when the
            // countdown screen must finish.
            assertEquals(3000, countdown.getLongExtra("problems", 0));

            Activity wait = Robolectric.buildActivity(believers.class, countdown).setup().get();
            // Draining pending main-looper work first shows the screen does not finish before time
            // passes; advancing 3000 ms must then finish it with RESULT_OK.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(wait.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            assertTrue(wait.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());

            // Handing the countdown's result back to the gallery is what shows the ad; index 0 is
            // this round's line because the log is cleared at the end of each round.
            shadowOf(gallery).receiveResult(countdown, shadowOf(wait).getResultCode(), shadowOf(wait).getResultIntent());
            assertEquals(network + " interstitial shown: unit-1", ShadowLog.getLogsForTag("AdStandIn").get(0).msg);
            ShadowLog.clear();
        }
    }

    @Test
    public void noGalleryAdWhenTheUserBacksOutOfTheCountdownOrAfterARating() {
        forever gallery = startGallery();
        viewThumbnails(gallery);
        Intent countdown = startedCountdown(gallery);
        ActivityController<believers> wait = Robolectric.buildActivity(believers.class, countdown).setup();
        // Backing out must give RESULT_CANCELED, and passing that result to the gallery must show
        // no ad.
        wait.get().onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wait.get()).getResultCode());
        shadowOf(gallery).receiveResult(countdown, Activity.RESULT_CANCELED, null);
        assertEquals(0, shownAds());

        // With "reliable" set to 1 before the gallery starts, the same thumbnail views must start
        // no countdown at all.
        prefs().edit().putLong("reliable", 1).apply();
        gallery = startGallery();
        viewThumbnails(gallery);
        assertNull(startedCountdown(gallery));
    }

    @Test
    public void anUnknownAdTypeMakesNoAdReady() {
        forever gallery = startGallery();
        // A type outside NETWORKS: AdHelper must report not ready, and the thumbnail views must
        // start no countdown.
        useNetwork(gallery, "banner");
        assertFalse(AdHelper.isAdReady());
        viewThumbnails(gallery);
        assertNull(startedCountdown(gallery));
    }

    @Test
    public void fromTheThirdAdClickOfTheDayNoAdOrUnlockIsOffered() throws Exception {
        forever gallery = startGallery();
        // Reads the private listener held by the AdMob interstitial in AdHelper's static adMobAd,
        // so clicks can be fired by hand; a null owner works because adMobAd is static.
        AdListener admob = (AdListener) field(field(null, AdHelper.class, "adMobAd"), com.google.android.gms.ads.InterstitialAd.class, "listener");
        admob.onAdLeftApplication();
        admob.onAdLeftApplication();
        useNetwork(gallery, "facebook");
        Object facebookAd = field(null, AdHelper.class, "facebookAd");
        ((InterstitialAdListener) field(facebookAd, com.facebook.ads.InterstitialAd.class, "listener")).onAdClicked(null);
        // Two AdMob leave-app callbacks plus one Facebook click give a count of 3. From then on, a
        // new gallery must offer no ad, and unlock must close the rate screen with "elaborate"
        // left at 0.
        assertEquals(3, AdHelper.getWatchCount(gallery));

        gallery = startGallery();
        assertFalse(AdHelper.isAdReady());
        viewThumbnails(gallery);
        assertNull(startedCountdown(gallery));
        RateAppActivity rate = Robolectric.buildActivity(RateAppActivity.class).setup().get();
        rate.findViewById(R.id.ibid).performClick();
        assertTrue(rate.isFinishing());
        assertEquals(0, prefs().getLong("elaborate", -1));
    }

    @Test
    public void eachNetworkLoadsOnInitReloadsAfterCloseAndIsDestroyedOnExit() {
        for (String network : NETWORKS) {
            ActivityController<forever> controller = Robolectric.buildActivity(forever.class).setup();
            useNetwork(controller.get(), network);
            assertTrue(AdHelper.isAdReady());
            // 0x315 is the request code of the returned countdown. With RESULT_OK exactly one ad
            // must be shown, and another must already be loaded for the next time.
            controller.get().onActivityResult(0x315, Activity.RESULT_OK, null);
            assertEquals(1, shownAds());
            assertTrue(AdHelper.isAdReady());
            controller.pause().stop().destroy();
            // Only Facebook is expected to be not ready after destroy. The Facebook class shown
            // here clears its loaded flag in destroy, the AdMob class has no destroy, and
            // ironSource's ready flag is static.
            assertEquals(network + " ready after exit", !network.equals("facebook"), AdHelper.isAdReady());
            ShadowLog.clear();
        }
    }
}
