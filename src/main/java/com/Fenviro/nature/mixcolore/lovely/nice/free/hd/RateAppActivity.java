/*
 * Shows a prompt screen that either asks the user to rate the app or offers an unlock in exchange
 * for watching an interstitial through AdHelper. onCreate reads settings and counters from
 * preferences, picks the image and button layout, and initializes AdHelper when the stored ad
 * settings allow it. The rate listener opens the store listing, a publisher page or the forever
 * activity. The unlock listener raises the unlock counters and launches the ad, whose countdown
 * result returns through onActivityResult. onResume finishes the screen once the user comes back
 * from whatever was opened.
 */
package com.Fenviro.nature.mixcolore.lovely.nice.free.hd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class RateAppActivity extends Activity {

    public Activity activity;
    /**
     * Mirrors the "reliable" preference, which counts how often the store listing was opened from
     * this screen.
     */
    long rateCount;
    @SuppressWarnings("FieldCanBeLocal")
    private InterstitialAd interstitialAd;
    Button unlockButton, rateButton;
    SharedPreferences prefs;
    String notes, hint;
    godsmack settings;
    /**
     * Most of these are snapshots of preference counters taken in onCreate; the listeners update
     * the preference and the field together. adWait starts at 0 and is set by the unlock listener,
     * and resumeCount counts onResume calls.
     */
    long galleryAdCount, unlockCount, totalGalleryAdCount, totalDownloadCount, totalUnlockCount,
            wallpaperSetCount, downloadCount, totalWallpaperSetCount,
            adWait, resumeCount, derekCount,forcedRateCount;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        resumeCount=0;
        settings=new godsmack();
        // Missing string settings load as null and missing counters as 0.
        prefs = getSharedPreferences(getString(R.string.room), MODE_PRIVATE);
        settings.nicaragua= prefs.getString("abhisoka", null);
        settings.sudesh = prefs.getString("worn", null);
        settings.arts = prefs.getLong("equipped", 0);
        settings.join = prefs.getLong("global", 0);
        settings.recruits =prefs.getLong("ilavenil", 0);
        settings.keshav = prefs.getLong("doctor", 0);
        settings.crisis = prefs.getLong("reviewing", 0);
        settings.reptiles = prefs.getString("americans", null);
        settings.spots=prefs.getString("texture", null);
        settings.furious=prefs.getString("necessary",null);
        galleryAdCount = prefs.getLong("dentist", 0);
        unlockCount =prefs.getLong("elaborate", 0);
        totalGalleryAdCount= prefs.getLong("presence",0);
        totalUnlockCount = prefs.getLong("ajay", 0);
        wallpaperSetCount = prefs.getLong("bookings",0);
        downloadCount = prefs.getLong("grip",0);
        totalWallpaperSetCount= prefs.getLong("expose",0);
        totalDownloadCount=prefs.getLong("willing",0);
        derekCount=prefs.getLong("derek",0);
        rateCount=prefs.getLong("reliable",0);
        forcedRateCount=prefs.getLong("removed",0);
        setContentView(R.layout.churchill);
        rateButton = findViewById(R.id.directory);
        unlockButton =findViewById(R.id.ibid);
        rateButton.setOnClickListener(new RateListener(this));
        unlockButton.setOnClickListener(new UnlockListener(this));
        ImageView rateImage = findViewById(R.id.rate_5star_img);
        Button closeButton = findViewById(R.id.nabhith);
        // Stays hidden unless the forced rate prompt below shows it; clicking it closes the screen
        // without rating.
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseListener(this));
        // Rate mode needs all of these: no gallery ad or unlock recorded, no store visit from this
        // screen, and fewer than three forced prompts. Otherwise the alternate image is shown.
        if(galleryAdCount +unlockCount ==0 && rateCount <1 && forcedRateCount<3)
        {
            rateImage.setImageResource(R.drawable.monk);
            // Forced prompt case: global is 0 or the unit key is empty, wallpaper sets exceed the
            // "reviewing" threshold, and "americans" is "RATE". It also fires when lifetime sets
            // plus downloads exceed 10 and current ones exceed 1, because && binds tighter than
            // ||. Example: totals 8+3=11 with current 1+1=2 forces it.
            if(((settings.join==0 || settings.sudesh.equals(""))&& wallpaperSetCount>settings.crisis && settings.reptiles.equals("RATE") ) || totalWallpaperSetCount+ totalDownloadCount >10 && wallpaperSetCount+ downloadCount >1)
            {
                // Hide the unlock button, center the rate button and show the close button
                findViewById(R.id.ibid).setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)rateButton.getLayoutParams();
                // A value of 0 removes the right-alignment rule and RelativeLayout.TRUE sets
                // centering. Without the removal the button would stay pinned right.
                layoutParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT,0 );
                layoutParams.addRule( RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                rateButton.setLayoutParams(layoutParams);
                closeButton.setVisibility(View.VISIBLE);
                editor = prefs.edit();
                // After three forced prompts, forcedRateCount reaches 3 and the rate-mode test above
                // fails. Any nonzero value also enables ad loading below.
                editor.putLong("removed",prefs.getLong("removed", 0)+1);
                editor.apply();
                forcedRateCount++;
            }
        }
        else
        {
            rateImage.setImageResource(R.drawable.pint);
        }
        TextView textView = findViewById(R.id.yadaspati);
        textView.setText(prefs.getString("cracked",null));
        // Ads are set up only with a non-empty unit key and a nonzero "doctor" limit. Then at
        // least one must hold: the "AD" mode test passes, global is positive, or a forced prompt
        // has been shown.
        if(!settings.sudesh.equals("") && settings.keshav!=0)
        {
            if((settings.join==0 && wallpaperSetCount>settings.crisis && settings.reptiles.equals("AD"))|| settings.join>0 || forcedRateCount>0)
            {
                AdHelper.setAdType(settings.nicaragua);
                AdHelper.initAd(settings.sudesh, this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        AdHelper.destroyAd();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // With no countdown, the first resume is the initial display, so the second (the return
        // from the store or the ad) finishes the screen. A countdown adds one more return, so the
        // third resume finishes it.
        if(adWait ==0)
        {
            if(resumeCount >1)
            finish();
        }
        else
        {
            if(resumeCount >2)
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results on so AdHelper can show the ad when the countdown returns with its
        // request code.
        AdHelper.onActivityResult(requestCode,resultCode,data);
    }

    class RateListener implements View.OnClickListener {

        final RateAppActivity activity;

        RateListener(RateAppActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Uses the same rate-mode test as onCreate, based on this screen's fields.
            if(galleryAdCount + unlockCount ==0 && rateCount <1 && forcedRateCount<3)
            {
                // The store listing is built from this app's own package name.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    activity.startActivity(intent);
                    // The counter rises only after startActivity succeeds; if no app handles the
                    // link, the screen closes without counting.
                    editor=prefs.edit();
                    editor.putLong("reliable",prefs.getLong("reliable",0)+1);
                    editor.apply();
                    rateCount++;
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }
            }
            else
                if ((wallpaperSetCount + downloadCount) % 2 == 0 && settings.spots.toLowerCase().equals("both") || settings.spots.toLowerCase().equals("publisher")) {
                    // The developer id comes from the "necessary" preference, the same value
                    // onCreate loads into settings.furious.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + prefs.getString("necessary", null)));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        activity.finish();
                    }
                } else {

                    Intent intent = new Intent(RateAppActivity.this, forever.class);
                    activity.startActivity(intent);
                }
            // Every click path ends by finishing this screen, including the catch paths that have
            // already called finish.
            activity.finish();
        }

    }

    class UnlockListener implements View.OnClickListener {

        final RateAppActivity activity;

        UnlockListener(RateAppActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Checks, with values read fresh from preferences, that unlocks used are below the
            // "doctor" limit and that onCreate's ad conditions hold. Today's ad clicks must also
            // be under 3, and the store must never have been opened from this screen. Example:
            // doctor 3, elaborate 2, global 1, watch count 0 and reliable 0 passes.
            if (activity.prefs.getLong("doctor", 0) > activity.prefs.getLong("elaborate", 0) && ((activity.settings.join == 0 && activity.wallpaperSetCount > activity.settings.crisis && activity.settings.reptiles.equals("AD"))|| activity.prefs.getLong("global", 0)>0 || activity.forcedRateCount>0) && AdHelper.getWatchCount(activity)<3 && activity.prefs.getLong("reliable",0)<1) {
                // If no ad is loaded yet, the screen closes without using up an unlock.
                if (AdHelper.isAdReady() && AdHelper.getWatchCount(activity)<3) {
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("elaborate", activity.prefs.getLong("elaborate", 0) + 1);
                    activity.editor.putLong("ajay", activity.prefs.getLong("ajay", 0) + 1);
                    activity.editor.apply();
                    activity.unlockCount++;
                    activity.totalUnlockCount++;
                    // "alabhya" must be a comma-separated value whose second item is a number, or
                    // split or parseLong throws. For example, "1,5" sets adWait to 5, so the
                    // countdown runs and onResume waits for a third resume.
                    final String[] profile = activity.prefs.getString("alabhya","").split(",");
                    adWait =Long.parseLong(profile[1]);
                    AdHelper.launchForResult(adWait);
                }
                else
                {
                    activity.finish();
                }
            }
            else
            {
                activity.finish();
            }
        }
    }

    class CloseListener implements View.OnClickListener {

        final RateAppActivity activity;

        CloseListener(RateAppActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }

    }
}
