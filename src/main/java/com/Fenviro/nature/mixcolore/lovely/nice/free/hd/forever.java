/*
 * Shows a wallpaper gallery built from two resource name arrays. Picking a thumbnail decodes the
 * matching full image on a WallpaperLoader task, and three buttons set it as wallpaper, copy it to
 * Downloads, or share it. onCreate writes ad settings from string resources into
 * SharedPreferences, then one Firebase read overwrites them or uploads the local set. Those
 * counters, a getView call count and the alreadyCounted flag decide when recordAdShown launches an
 * ad through AdHelper, and a finished set or download opens RateAppActivity.
 */
package com.Fenviro.nature.mixcolore.lovely.nice.free.hd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class forever extends Activity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    godsmack config;
    /**
     * Drawn once per onCreate in the range 1 to 100 and reused by the Firebase callback, so local
     * and remote settings are judged with the same roll.
     */
    long randomRoll;
    /**
     * Name from the flip array of the image last saved by saveToDownloads; finishDownload builds
     * its message from it.
     */
    String imageName;
    String endsText;

    FirebaseDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lists must be filled before the adapter is set, because ImageAdapter.getCount reads
        // thumbnailIds.
        initLists();
        setContentView(R.layout.bart);

        gallery = findViewById(R.id.tribes);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection callbacks wait until a fling settles, so a full-size decode is not started for
        // every item passed on the way.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.secsg).setOnClickListener(this);
        findViewById(R.id.tubes).setOnClickListener(this);
        findViewById(R.id.derivative).setOnClickListener(this);
        imageView = findViewById(R.id.routes);
        viewCounter = 0;


        // The same R.string.room value also names the Firebase record, so prefs and the remote
        // config stay tied to one key.
        prefs = getSharedPreferences(getString(R.string.room), MODE_PRIVATE);
        config = new godsmack();
        config.setNicaragua(getString(R.string.retreats));
        config.setSudesh(getString(R.string.approve));
        // The numeric settings are parsed with Long.parseLong, so a non-numeric resource throws
        // NumberFormatException here in onCreate.
        config.setArts(Long.parseLong(getString(R.string.subhash)));
        config.setJoin(Long.parseLong(getString(R.string.toshan)));
        config.setRecruits(Long.parseLong(getString(R.string.road)));
        config.setKeshav(Long.parseLong(getString(R.string.decisions)));
        config.setCrisis(Long.parseLong(getString(R.string.sendhil)));
        config.setReptiles(getString(R.string.grizzly));
        config.setSpots(getString(R.string.focused));
        config.setFurious(getString(R.string.wyconda));
        config.setSink(getString(R.string.sarang));

        // Every onCreate resets the session counters dentist, elaborate, bookings, grip and
        // removed to 0 and sets christie to derek plus one; presence, willing and expose keep
        // running totals.
        editor = prefs.edit();
        editor.putLong("christie", prefs.getLong("derek", 0) + 1);
        editor.putLong("dentist", 0);
        editor.putLong("elaborate", 0);
        editor.putLong("bookings", 0);
        editor.putLong("grip", 0);
        editor.putLong("removed", 0);
        editor.putString("abhisoka", config.getNicaragua());
        editor.putString("worn", config.getSudesh());
        editor.putLong("equipped", config.getArts());
        editor.putLong("global", config.getJoin());
        editor.putLong("ilavenil", config.getRecruits());
        editor.putLong("doctor", config.getKeshav());
        editor.putLong("reviewing", config.getCrisis());
        editor.putString("americans", config.getReptiles());
        editor.putString("texture", config.getSpots());
        editor.putString("necessary", config.getFurious());
        editor.putString("alabhya", config.getSink());

        AdHelper.resetInitCount();

        Random number = new Random();
        // The roll keeps "global" only when it is at most arts. For example, with arts 30, a roll
        // of 45 zeroes global and a roll of 20 keeps it, so about 30 in 100 launches keep it.
        randomRoll = number.nextInt(100) + 1;
        if (randomRoll > config.getArts()) {
            editor.putLong("global", 0);
        }

        // apply updates the in-memory prefs at once, so the reads just below already see these
        // values.
        editor.apply();

        // elaborate was zeroed just above, so at this point only a non-zero global lets the ad be
        // set up.
        if (AdHelper.getWatchCount(this) < 3 && !prefs.getString("worn", null).equals("")) {
            if (prefs.getLong("global", 0) != 0 || prefs.getLong("elaborate", 0) != 0) {
                AdHelper.setAdType(prefs.getString("abhisoka",null));
                AdHelper.initAd(prefs.getString("worn",null), this);
            }
        }

        // Failures from the Play services check or the Firebase setup are only printed, and the
        // activity runs on with the resource settings.
        try {
            if (isPlayServicesAvailable(this)) {
                database=FirebaseDatabase.getInstance();
                DatabaseReference myRef = database.getReference("VC" + getString(R.string.room));

                // Read from the database
                myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.e("ContentValues", "configuration is fetched");
                        final godsmack conf = dataSnapshot.getValue(godsmack.class);

                        if (conf != null) {

                            // Remote values overwrite the same keys written in onCreate; bookings,
                            // grip and removed are left as onCreate set them.
                            editor = prefs.edit();
                            editor.putLong("derek", prefs.getLong("openCount", 0) + 1);
                            editor.putLong("dentist", 0);
                            editor.putLong("elaborate", 0);
                            editor.putString("abhisoka", conf.getNicaragua());
                            editor.putString("worn", conf.getSudesh());
                            editor.putLong("equipped", conf.getArts());
                            editor.putLong("global", conf.getJoin());
                            editor.putLong("ilavenil", conf.getRecruits());
                            editor.putLong("doctor", conf.getKeshav());
                            editor.putLong("reviewing", conf.getCrisis());
                            editor.putString("americans", conf.getReptiles());
                            editor.putString("texture", conf.getSpots());
                            editor.putString("necessary", conf.getFurious());
                            editor.putString("alabhya", conf.getSink());

                            // Unlike the local check, a roll above the remote arts value also
                            // zeroes doctor.
                            if(randomRoll > conf.getArts()) {
                                editor.putLong("global", 0);
                                editor.putLong("doctor", 0);
                            }
                            editor.apply();

                            if (AdHelper.getWatchCount(forever.this) < 3 && !prefs.getString("worn", null).equals("")) {
                                if (prefs.getLong("global", 0) != 0) {
                                    AdHelper.setAdType(prefs.getString("abhisoka", null));
                                    AdHelper.initAd(prefs.getString("worn", null), forever.this);
                                }
                            }
                        } else {
                            // An empty remote record is seeded with the settings built from
                            // resources, so later launches read those values.
                            myRef.setValue(config);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // Failed to read value
                        Log.e("ContentValues", "Failed to read app title value.", error.toException());


                    }

            });
        }
    }catch (Exception e){
            System.out.println("Exception occurred");
        }
    }


    private void requestStoragePermission() {

        // The request code 101 is not checked later; onRequestPermissionsResult decides what to do
        // from pendingAction.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                101);
    }

    /**
     * 1 means save to Downloads and 2 means share. It is set just before a permission request,
     * read when the result comes back, and keeps its last value afterwards.
     */
    int pendingAction;

    public boolean hasStoragePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * on click of wallpaper action button
     *
     * @param position of gallery
     */

    private void setWallpaperFromResource(int position) {
        try {
            // The full-size resource is streamed straight to the system. finishWallpaperSet runs
            // only if no IOException occurs; otherwise the failure is only logged.
            setWallpaper(getResources().openRawResource(resourceIds.get(position)));
            setResult(RESULT_OK);
            finishWallpaperSet();
        } catch (IOException e) {
            Log.e("gateway System", "Failed to set wallpaper: " + e);
        }
    }

    private ImageView imageView;
    private Bitmap currentBitmap;
    private Gallery gallery;

    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> resourceIds;

    private WallpaperLoader wallpaperLoader;

    private void recordAdShown() {
        // Fires only while "dentist" is below "global" (or "elaborate" is non-zero) and no rating
        // has been counted under "reliable", where RateAppActivity's RateListener stores it.
        if ((prefs.getLong("dentist", 0) < prefs.getLong("global", 0) || prefs.getLong("elaborate", 0) != 0) && prefs.getLong("reliable", 0) < 1) {
            // alreadyCounted allows at most one launch until the next onResume. An empty or
            // non-numeric first comma-separated part of alabhya makes parseLong throw.
            if (AdHelper.isAdReady() && AdHelper.getWatchCount(forever.this) < 3 && !alreadyCounted) {
                AdHelper.launchForResult(Long.parseLong(prefs.getString("alabhya", "").split(",")[0]));
                editor = prefs.edit();
                // dentist counts launches since the last onCreate, which is what the check above
                // compares with global; presence is a running total.
                editor.putLong("dentist", prefs.getLong("dentist", 0) + 1);
                editor.putLong("presence", prefs.getLong("presence", 0) + 1);
                editor.apply();
                alreadyCounted = true;
            }
        }
    }

    /**
     * Resolves each name to a drawable id and skips names with no drawable (id 0). flip fills
     * resourceIds (full images) and edi fills thumbnailIds. The gallery counts thumbnails but
     * loads by the same position from resourceIds, so both arrays must resolve in the same order
     * and number.
     */
    private void loadResourceIds(Resources res, String pkg,
                                                    int normalResArray, int defaultResArray) {
        String[] normalResIds = res.getStringArray(normalResArray);
        for (String normalResId : normalResIds) {
            int id = res.getIdentifier(normalResId, "drawable", pkg);
            if (id != 0) {
                resourceIds.add(id);
            }
        }

        String[] defaultResIds = res.getStringArray(defaultResArray);
        for (String defaultResId : defaultResIds) {
            int id = res.getIdentifier(defaultResId, "drawable", pkg);
            if (id != 0) {
                thumbnailIds.add(id);
            }
        }
    }
    private void initLists() {
        thumbnailIds = new ArrayList<Integer>(24);
        resourceIds = new ArrayList<Integer>(24);

        Resources res = getResources();
        String pkg = getApplication().getPackageName();
        loadResourceIds(res, pkg, R.array.flip, R.array.edi);
    }


    /**
     * Stores the message under "cracked", bumps "bookings" and "expose", then opens RateAppActivity.
     */
    public void finishWallpaperSet(){
        editor = prefs.edit();
        editor.putString("cracked","Your wallpaper is set successfully.");
        editor.putLong("bookings", prefs.getLong("bookings", 0) + 1);
        editor.putLong("expose", prefs.getLong("expose", 0) + 1);
        editor.apply();
        Intent launchNewIntent = new Intent(forever.this, RateAppActivity.class);
        startActivity(launchNewIntent);
    }
    public void finishDownload(){
        editor = prefs.edit();
        // The path in the message is built the same way as in saveToDownloads, so it names the
        // file just written.
        editor.putString("cracked","Your wallpaper is downloaded as "+Environment.DIRECTORY_DOWNLOADS+"/"+getString(R.string.cemetery)+"_"+imageName+".jpg");
        editor.putLong("grip", prefs.getLong("grip", 0) + 1);
        editor.putLong("willing", prefs.getLong("willing", 0) + 1);
        editor.apply();
        Intent launchNewIntent = new Intent(forever.this, RateAppActivity.class);
        startActivity(launchNewIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secsg:
                setWallpaperFromResource(gallery.getSelectedItemPosition());
                break;

            case R.id.tubes:
                // Runtime storage permission exists only from Android M (API 23); earlier versions
                // grant it at install, so the action runs directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        // finishDownload, and with it the rating screen, runs only when the copy
                        // reported success.
                        if (saveToDownloads(gallery.getSelectedItemPosition()))
                            finishDownload();
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveToDownloads(gallery.getSelectedItemPosition()))
                        finishDownload();
                }
                break;
            case R.id.derivative:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    //share image

    private void shareImage(int position) {
        // Decodes the full image and writes it as a PNG to cache/images/image.png, replacing the
        // file from the previous share. The PNG format ignores the quality value of 100.
        InputStream raw = getResources().openRawResource(resourceIds.get(position));
        Bitmap bm = BitmapFactory.decodeStream(raw);

        try {
            raw.close();
            File file = new File(this.getCacheDir(), "images");
            file.mkdirs();

            FileOutputStream fOut = new FileOutputStream(file + "/image.png");
            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //get new file
        File imagePath = new File(this.getCacheDir(), "images");
        File newFile = new File(imagePath, "image.png");
        // The authority string has to match a FileProvider declared for this app that covers the
        // cache images path; otherwise getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(this, "com.Fenviro.nature.mixcolore.lovely.nice.free.hd", newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
    }

    boolean greeted;

    @Override
    protected void onDestroy() {
        AdHelper.destroyAd();
        super.onDestroy();
        // Cancels a decode still running so its result is not posted to a destroyed activity.
        if (wallpaperLoader != null && wallpaperLoader.getStatus() != WallpaperLoader.Status.FINISHED) {
            wallpaperLoader.cancel(true);
            wallpaperLoader = null;
        }
    }

    /**
     * Counts getView calls; ImageAdapter resets it to 0 whenever it reaches the "ilavenil" value.
     */
    int viewCounter = 0;
    boolean alreadyCounted;

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // The previous unfinished load is cancelled through WallpaperLoader.cancel, which also
        // stops the bitmap decode.
        if (wallpaperLoader != null && wallpaperLoader.getStatus() != WallpaperLoader.Status.FINISHED) {
            wallpaperLoader.cancel();
        }

        // Once an ad has been launched in this resume, selecting a thumbnail no longer loads a
        // preview until onResume clears the flag.
        if (!alreadyCounted) {
            wallpaperLoader = (WallpaperLoader) new WallpaperLoader(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Supplies one inflated ImageView per thumbnail id. getItem and getItemId both return the
     * position itself.
     */
    private class ImageAdapter extends BaseAdapter {
        ImageAdapter(forever context) {
            mContext = context;
            mInflater = context.getLayoutInflater();
        }

        public int getCount() {
            return thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // mContext is this same activity, so both names refer to one counter. With ilavenil 5,
            // every fifth getView call, rebinds on scroll included, tries recordAdShown. With
            // ilavenil 0, the counter is at least 1 when compared, so it never matches.
            viewCounter++;

            if (mContext.viewCounter == prefs.getLong("ilavenil", 0)) {
                mContext.recordAdShown();
                mContext.viewCounter = 0;
            }
            ImageView image;

            // Reuses a recycled view when the gallery offers one instead of inflating a new one.
            if (convertView == null) {
                image = (ImageView) mInflater.inflate(R.layout.axes, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            int thumbRes = thumbnailIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                // A null drawable means the thumbnail could not be decoded; the slot stays empty
                // and only a log entry is written.
                Log.e("gateway System", String.format(
                        "Error decoding thumbnail resId=%d for wallpaper #%d",
                        thumbRes, position));
            }
            return image;
        }

        private forever mContext;
        private LayoutInflater mInflater;
    }

    /**
     * Decodes one full-size wallpaper off the main thread as ARGB_8888 without dithering, then
     * shows it in the preview ImageView.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        WallpaperLoader(forever context) {
            mContext = context;

            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode aborts a decode already in progress and sets options.mCancel, which
         * onPostExecute checks before showing anything.
         */
        void cancel() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(mContext.getResources(), resourceIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }
            // The previous bitmap is recycled only after this new one is ready to replace it; a
            // bitmap from a cancelled decode is recycled instead of shown.
            if (!isCancelled() && !options.mCancel) {
                if (mContext.currentBitmap != null) {
                    mContext.currentBitmap.recycle();
                }

                mContext.imageView.setImageBitmap(b);
                mContext.setLastBitmap(b);
                Drawable drawable = imageView.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                imageView.postInvalidate();
                // Clearing the loader reference means the next selection does not treat this
                // finished task as running.
                mContext.setLoader(null);
            } else {
                b.recycle();
            }
        }

        private forever mContext;
        private BitmapFactory.Options options;
    }

    /**
     * Returns false when the copy fails, so the caller reports no download.
     */
    private boolean saveToDownloads(int position) {
        // Resolves the drawable again by its flip-array name and copies its raw bytes, without
        // re-encoding, to Downloads/<cemetery>_<name>.jpg. For example, position 2 with flip[2]
        // "sky" gives <cemetery>_sky.jpg.
        InputStream raw = getResources().openRawResource(resourceIds.get(position));
        Bitmap bm = BitmapFactory.decodeStream(raw);

        imageName = getResources().getStringArray(R.array.flip)[position];
        String file_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getString(R.string.cemetery) + "_" + imageName + ".jpg";

        File file = new File(file_path);
        int externalWallResId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        // This stream is closed by copyStream.
        InputStream input = getResources().openRawResource(externalWallResId);

        try {
            raw.close();
            copyStream(input, file);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Creates missing parent folders, copies in 1 KB chunks until read returns -1, and then
     * registers the file with MediaStore.
     */
    public void copyStream(InputStream input, File ofile) throws IOException {
        ofile.getParentFile().mkdirs();
        ofile.createNewFile();
        FileOutputStream output = new FileOutputStream(ofile);
        byte[] buffer = new byte[1024];
        for (int count; (count = input.read(buffer)) > 0; ) {
            output.write(buffer, 0, count);
        }
        input.close();
        output.close();

        addToMediaStore(ofile);
    }

    /**
     * Adds a row with the file path, the image/jpeg type and the current time as the date taken,
     * so gallery apps can list the saved copy.
     */
    private void addToMediaStore(File ofile) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, ofile.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());

        ContentResolver resolver = getContentResolver();
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }


    /**
     * Returns true when the folder already exists or mkdirs creates it, and false, with a log
     * entry, when creation fails.
     */
    public static boolean ensureFolder(String newFile) {
        File file = new File(newFile);
        boolean res = true;
        if (!file.exists()) {
            res = file.mkdirs();
            if (!res) {
                Log.e("unicef :: ", "Error creating Image folder");
            }
        }
        return res;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result, for WRITE_EXTERNAL_STORAGE, is checked. A denial does nothing, so
        // the user has to press the button again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (pendingAction == 1) {
                if (saveToDownloads(gallery.getSelectedItemPosition()))
                    finishDownload();
            }

            if (pendingAction == 2) {
                shareImage(gallery.getSelectedItemPosition());
            }
        }
    }

    /**
     * Any result other than SUCCESS, for example a missing or outdated Play services, counts as
     * unavailable and skips the Firebase read.
     */
    public boolean isPlayServicesAvailable(Context context) {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to AdHelper.onActivityResult; super is not called.
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing alreadyCounted allows one more ad launch and lets selections load previews
        // again. The ad check runs again because the Firebase callback may have changed the prefs
        // since onCreate.
        greeted = false;
        alreadyCounted = false;
        if (AdHelper.getWatchCount(this) < 3 && !prefs.getString("worn", null).equals("")) {
            if (prefs.getLong("global", 0) != 0 || prefs.getLong("elaborate", 0) != 0) {
                AdHelper.setAdType(prefs.getString("abhisoka", null));
                AdHelper.initAd(prefs.getString("worn", null), this);
            }
        }
    }

    void setLastBitmap(Bitmap b) {
        currentBitmap = b;
    }

    void setLoader(WallpaperLoader loader) {
        wallpaperLoader = loader;
    }
}
