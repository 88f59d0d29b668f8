/*
 * Wraps three interstitial ad networks behind static methods that pick a network by a lowercase
 * type string, so setAdType must run before initAd. initAd stores the activity, creates and loads
 * that network's interstitial, and installs a listener that reloads the ad after it closes.
 * isAdReady and showAd then dispatch on the same type. launchForResult either shows the ad at once
 * or first starts a countdown activity for result, and onActivityResult shows the ad when that
 * activity returns OK. AdMob and Facebook clicks raise a per-day counter in the "union"
 * preferences, which getWatchCount reads back.
 */
package com.Fenviro.nature.mixcolore.lovely.nice.free.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.sql.Date;

@SuppressWarnings("WeakerAccess")
public class AdHelper {

    /**
     * Null until setAdType runs. A switch on a null String throws NullPointerException: initAd and
     * isAdReady catch it and print a message, while showAd does not.
     */
    private static String adType;
    /**
     * Counts initAd calls since the last resetInitCount. isAdReady answers false while it is 0,
     * and the IronSource branch initializes the SDK only when it equals 1.
     */
    private static int initCount;
    /**
     * Both fields are replaced on each initAd call. The listeners use appContext for preferences
     * and toasts, and launchForResult starts the countdown from currentActivity.
     */
    private static Context appContext;
    private static Activity currentActivity;
    private static com.google.android.gms.ads.InterstitialAd adMobAd;
    private static AdRequest adRequest;
    private static InterstitialAd facebookAd;

    /**
     * Lowercasing lets a stored value such as "AdMob" match the "admob" case. A null type throws
     * here.
     */
    public static void setAdType(String type) {
        adType = type.toLowerCase();
    }

    /**
     * Makes isAdReady answer false until initAd runs again, and makes the next initAd repeat
     * IronSource initialization.
     */
    public static void resetInitCount() {
        initCount = 0;
    }

    // Number of ad clicks recorded for the current day
    public static long getWatchCount(Activity activity) {
        // java.sql.Date prints as yyyy-mm-dd, so removing the dashes gives the prefix plus eight
        // digits. That key changes each day, so the count starts again at 0. The click listeners
        // build the same key.
        final String prefKey = "faucets" + new Date(System.currentTimeMillis()).toString().replace("-", "");
        final SharedPreferences prefs = activity.getSharedPreferences("union", Context.MODE_PRIVATE);
        return prefs.getLong(prefKey, 0);
    }

    /**
     * Each call builds a new AdMob or Facebook ad object, so only the most recent one is checked
     * or shown later.
     */
    public static void initAd(String key, Activity activity) {
        try {
            currentActivity = activity;
            appContext = activity;
            initCount++;
            switch (adType) {
                case "admob":
                    adMobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                    adMobAd.setAdUnitId(key);
                    adRequest = new AdRequest.Builder().build();
                    // Keeps a single AdMob interstitial cycling: closing it sends a fresh request,
                    // so isAdReady can become true again.
                    adMobAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Leaving the app from the ad is counted as a click for today. apply()
                            // updates the in-memory preferences at once, so getWatchCount sees the
                            // new count immediately.
                            final String prefKey = "faucets" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences countPref = appContext.getSharedPreferences("union", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = countPref.edit();
                            editor.putLong(prefKey, countPref.getLong(prefKey, 0) + 1);
                            editor.apply();
                        }

                        @Override
                        public void onAdFailedToLoad(int error) {
                        }

                        @Override
                        public void onAdClosed() {
                            adRequest = new AdRequest.Builder().build();
                            adMobAd.loadAd(adRequest);
                        }
                    });
                    adMobAd.loadAd(adRequest);
                    break;
                case "facebook":
                    facebookAd = new InterstitialAd(activity, key);
                    facebookAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            facebookAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Load and show errors appear as a long toast carrying the network's
                            // message.
                            Toast.makeText(appContext, "adapter: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Uses the same per-day key and file as the AdMob branch, so both
                            // networks feed one daily count.
                            final String prefKey = "faucets" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences countPref = appContext.getSharedPreferences("union", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = countPref.edit();
                            editor.putLong(prefKey, countPref.getLong(prefKey, 0) + 1);
                            editor.apply();
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    facebookAd.loadAd();
                    break;
                case "ironsource":
                    // The SDK and its listener are set up only on the first initAd since a reset;
                    // later calls only request another interstitial.
                    if (initCount == 1) {
                        IronSource.init(activity, key);
                        IronSource.setInterstitialListener(new InterstitialListener() {
                            @Override
                            public void onInterstitialAdReady() {
                            }

                            @Override
                            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                            }

                            @Override
                            public void onInterstitialAdOpened() {
                            }

                            @Override
                            public void onInterstitialAdClosed() {
                                // Reloading on close keeps an interstitial ready for the next
                                // isAdReady check.
                                IronSource.loadInterstitial();
                            }

                            @Override
                            public void onInterstitialAdShowSucceeded() {
                            }

                            @Override
                            public void onInterstitialAdShowFailed(IronSourceError error) {
                            }

                            @Override
                            public void onInterstitialAdClicked() {
                            }
                        });
                    }
                    IronSource.loadInterstitial();
                    break;
                default:
                    System.out.println("Invalid AD TYPE. CHECK IF AD TYPE IS SET BY setADType");
            }
        } catch (Exception e)
        {
            // Any exception, including one from an unset type, is swallowed after printing, so
            // callers get no error signal.
            System.out.println("Exception occurred");
        }
    }

    public static boolean isAdReady() {
        try {
            // Before any initAd the network objects may still be null, so this guard answers
            // without touching them.
            if (initCount == 0) return false;
            switch (adType) {
                case "admob":
                    return adMobAd.isLoaded();
                case "facebook":
                    return facebookAd.isAdLoaded();
                case "ironsource":
                    return IronSource.isInterstitialReady();
                default:
                    System.out.println("Invalid AD TYPE. CHECK IF AD TYPE IS SET BY setADType");
                    return false;
            }
        } catch (Exception e)
        {
            System.out.println("Exception occurred");
            return false;
        }
    }

    // With a wait time, a countdown screen is shown first and the ad follows its result
    public static void launchForResult(long watchTime) {
        try {
            // A value of 0 shows the ad immediately. Any other value goes to believers under the
            // "problems" extra, for example 5, and the ad waits for onActivityResult.
            if (watchTime != 0) {
                Intent intent = new Intent(appContext, believers.class);
                intent.putExtra("problems", watchTime);
                // The request code must match the check in onActivityResult, or the ad would never
                // show after the countdown.
                currentActivity.startActivityForResult(intent, 0x315);
            } else showAd();
        } catch (Exception e) {
            System.out.println("Exception occurred");
        }
    }

    public static void destroyAd() {
        // Unlike the other dispatchers, this one checks for a null type, so onDestroy can call it
        // even if setAdType never ran.
        if(adType!=null)
        {
        switch (adType) {
            case "admob":
                break;
            case "facebook":
                if (facebookAd != null) facebookAd.destroy();
                break;
            case "ironsource":
                IronSource.showInterstitial();
                break;
            default:
                System.out.println("Invalid AD TYPE. CHECK IF AD TYPE IS SET BY setADType");
        }
        }
    }

    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the countdown's request code together with RESULT_OK shows the ad. Any other result
        // does nothing.
        if (requestCode == 0x315 && resultCode == Activity.RESULT_OK)
            showAd();
    }

    /**
     * The null checks skip showing when initAd has not built that network's ad object.
     */
    static void showAd() {
        switch (adType) {
            case "admob":
                if (adMobAd != null) adMobAd.show();
                break;
            case "facebook":
                if (facebookAd != null) facebookAd.show();
                break;
            case "ironsource":
                IronSource.showInterstitial();
                break;
            default:
                System.out.println("Invalid AD TYPE. CHECK IF AD TYPE IS SET BY setADType");
        }
    }
}
