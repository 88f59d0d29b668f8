// Stand-in for ironSource's mediation SDK: one interstitial per process. A load makes it ready, a show logs
// one line and opens and closes it; showing one that is not ready calls the show-failed callback.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static String appKey;
    private static InterstitialListener listener;
    private static boolean ready;

    public static void init(Activity activity, String key) {
        appKey = key;
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        ready = true;
        if (listener != null) {
            listener.onInterstitialAdReady();
        }
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        if (!ready) {
            if (listener != null) {
                listener.onInterstitialAdShowFailed(new IronSourceError("no interstitial is ready"));
            }
            return;
        }
        ready = false;
        Log.i("AdStandIn", "ironsource interstitial shown: " + appKey);
        if (listener != null) {
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            listener.onInterstitialAdClosed();
        }
    }
}
