/*
 * Runs the launch screen: it sets up three interstitials, a Unity video placement, StartApp and
 * Flurry, then routes the user toward GetPass once the microphone and draw-over-apps permissions
 * are sorted out. A checkbox stores a calls flag, asking for phone-state permission where needed.
 * When online and past adsStartTime, a background task downloads a remote house ad (text plus two
 * images), saves the images to private files and opens MyHouseAdsing. If that fails, a random
 * built-in promotion is used, but only if its app is missing and its store page answers 200. ads()
 * and onBackPressed walk the same fallback order of ad sources, and shared preferences hold the
 * OpeningFirstTime, rate and calls flags.
 */
package us.TorneDor.VoiceLockscreen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class Opening extends Activity {

    /**
     * Private preferences named after the package; they hold the OpeningFirstTime, rate and calls
     * flags.
     */
    private SharedPreferences prefs;

    /**
     * Both alias this, so anonymous listeners and the inner tasks can reach the activity.
     */
    Activity activity = this;
    private Context context = this;

    /**
     * Passed to the SDK setup calls in onCreate. admobAdsID5Dollars feeds the first interstitial,
     * admobAdsID3Dollars the second and admobAdsID the third.
     */
    public static final String admobID = "YOUR_ADMOB_APP_ID";
    public static final String admobAdsID = "YOUR_ADMOB_AD_UNIT_ID";
    public static final String admobAdsID5Dollars = "YOUR_ADMOB_AD_UNIT_ID_5";
    public static final String admobAdsID3Dollars = "YOUR_ADMOB_AD_UNIT_ID_3";

    public static final String flurryID = "YOUR_FLURRY_API_KEY";

    public static final String unityID = "YOUR_UNITY_GAME_ID";

    public static final String startapp = "YOUR_STARTAPP_APP_ID";

    /**
     * doInBackground appends fullscreenad.html and the two image file names to this base.
     */
    public static final String housePrefix = "http://house-ads.example/";

    /**
     * Parallel arrays: index i of the icons, promos, packages, titles and descriptions describes
     * one built-in promotion, so all five must keep the same length and order. openBuiltInAds
     * picks the index using ads_icons.length.
     */
    public static final int[] ads_icons = new int[]{R.drawable.gwws, R.drawable.gggggt, R.drawable.gbfv};
    public static final int[] ads_promos = new int[]{R.drawable.gwdfaw, R.drawable.gew, R.drawable.ghhh};

    public static final String[] ads_packages = new String[]{"us.B3S.Thermometer", "us.FunTiming.NumberLocator", "us.remote.control.tv.television.toolmakers"};
    public static final String[] ads_titles = new String[]{"Thermometer", "Number locator", "TV remote"};
    public static final String[] ads_description = new String[]{"Measure temperature in your room using mobile phone!", "Enter phone number and locate your friends on the map", "Control TV using your phone as remote controller!"};
    /**
     * Set by openBuiltInAds and read later in CheckPackageOnline.onPostExecute, so it must not
     * change between those two steps.
     */
    public int offlineAdSelected = 0;

    /**
     * Epoch milliseconds; ads and the house-ad download run only once the clock passes this value.
     */
    public static final long adsStartTime = 1591426800000L;

    private ImageView open;
    private ImageView settings;

    private ProgressDialog dialog;

    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd2;
    private InterstitialAd mInterstitialAd3;

    /**
     * Shows at most one ad, taking the first ready source in this order: interstitial 1,
     * interstitial 2, the Unity video placement, interstitial 3, then StartApp as the last resort.
     * Before adsStartTime it does nothing. If the Unity placement is ready but its type is not
     * SHOW_AD, nothing is shown and the later sources are skipped.
     */
    private void ads() {
        if (System.currentTimeMillis() > adsStartTime) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                if (mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
                } else {
                    if (UnityMonetization.isReady("video")) {
                        PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
                        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                            ((ShowAdPlacementContent) placementContent).show(this, null);
                        }
                    } else {
                        if (mInterstitialAd3.isLoaded()) {
                            mInterstitialAd3.show();
                        } else {
                            StartAppAd.showAd(activity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same order as ads(), but each ad finishes the activity when it closes. The new
     * listener replaces the reload listener set in onCreate. Only when no source is ready does
     * StartApp get its back-press hook and the activity close normally. Before adsStartTime the
     * method does nothing.
     */
    public void onBackPressed() {
        if (System.currentTimeMillis() > adsStartTime) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finish();
                    }
                });
                mInterstitialAd.show();
            } else {
                if (mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            finish();
                        }
                    });
                    mInterstitialAd2.show();
                } else {
                    // A ready Unity placement of any other type finishes at once instead of
                    // falling through to the next source.
                    if (UnityMonetization.isReady("video")) {
                        PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
                        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                            ((ShowAdPlacementContent) placementContent).show(this, new IShowAdListener() {
                                @Override
                                public void onAdStarted(String s) {

                                }

                                @Override
                                public void onAdFinished(String s, UnityAds.FinishState finishState) {
                                    finish();
                                }
                            });
                        } else {
                            finish();
                        }
                    } else {
                        if (mInterstitialAd3.isLoaded()) {
                            mInterstitialAd3.setAdListener(new AdListener() {

                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    finish();
                                }
                            });
                            mInterstitialAd3.show();
                        } else {
                            StartAppAd.onBackPressed(this);
                            super.onBackPressed();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false as soon as one listed permission is not granted. Below API 23, with a null
     * context or array, or with an empty array, it returns true without checking.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 comes from clickedRunApp (RECORD_AUDIO); code 2 comes from the calls
        // checkbox (READ_PHONE_STATE).
        switch (requestCode) {
            case 1:
                // Checks the permissions again instead of reading grantResults. On API 23+ the
                // overlay permission comes next, and checkPermission leads on to GetPass.
                if (hasPermissions(context, permissions)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPermission();
                    } else {
                        startActivity(new Intent(getApplicationContext(), GetPass.class));
                    }
                } else {
                    // On denial GetPass is not opened; an ad is shown instead.
                    ads();
                }
                break;
            case 2:
                if (hasPermissions(context, permissions)) {
                    ads();
                    // The calls flag is saved only when the permission was granted; an ad is shown
                    // either way.
                    prefs.edit().putBoolean("calls", true).commit();
                } else {
                    ads();
                }
                break;
            default:
                ads();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 is the overlay-settings request from checkPermission. Returning without the
        // permission sends the user to settings again.
        if (requestCode == 11) {
            if (!android.provider.Settings.canDrawOverlays(this)) {

                //SYSTEM_ALERT_WINDOW permission not granted...
                checkPermission();

            } else {
                startActivity(new Intent(getApplicationContext(), GetPass.class));
            }
        }
    }

    /**
     * On API 23+ it shows a toast, then either opens this package's overlay-permission settings
     * (the result returns to onActivityResult with code 11) or, if overlays are already allowed,
     * starts GetPass. Below API 23 it does nothing.
     */
    public void checkPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Toast.makeText(context, "Please allow our app to draw over other apps", Toast.LENGTH_LONG).show();

            if (!android.provider.Settings.canDrawOverlays(this)) {

                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 11);

            } else {
                startActivity(new Intent(getApplicationContext(), GetPass.class));
            }

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Installs a VM policy built with no detections enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        super.onCreate(savedInstanceState);


        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // requestWindowFeature must run before the setContentView call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        MobileAds.initialize(this, admobID);

        // Each interstitial starts loading here so that it can be ready when ads() or
        // onBackPressed checks it; its listener loads a fresh ad after each close.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(admobAdsID5Dollars);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(admobAdsID3Dollars);
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        mInterstitialAd2.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
            }
        });

        mInterstitialAd3 = new InterstitialAd(this);
        mInterstitialAd3.setAdUnitId(admobAdsID);
        mInterstitialAd3.loadAd(new AdRequest.Builder().build());
        mInterstitialAd3.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                mInterstitialAd3.loadAd(new AdRequest.Builder().build());
            }
        });

        UnityMonetization.initialize(this, unityID, null, false);

        new FlurryAgent.Builder().withLogEnabled(true).withCaptureUncaughtExceptions(true).build(this, flurryID);

        StartAppSDK.init(this, startapp, false);
        // StartApp is set up with its splash screen turned off; the layout is inflated only after
        // all SDKs are initialised.
        StartAppAd.disableSplash();

        setContentView(R.layout.opening);

        ((CheckBox) findViewById(R.id.fvrsgv)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking stores calls=true. On API 23+ it first requests READ_PHONE_STATE if
                // missing, and the result arrives as request code 2. Unchecking stores false with
                // no request.
                if (isChecked) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        String[] permission = {Manifest.permission.READ_PHONE_STATE};
                        if (!hasPermissions(context, permission)) {
                            requestPermissions(permission, 2);
                        } else {
                            ads();
                            prefs.edit().putBoolean("calls", true).commit();
                        }
                    } else {
                        ads();
                        prefs.edit().putBoolean("calls", true).commit();
                    }
                } else {
                    prefs.edit().putBoolean("calls", false).commit();
                }
            }
        });

        open = findViewById(R.id.dfadwww);
        settings = findViewById(R.id.yhuj);

        open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first tap, while OpeningFirstTime still has its default true, goes straight
                // to clickedRunApp. Later taps ask for a rating until the rate flag is set.
                if (prefs.getBoolean("OpeningFirstTime", true)) {
                    clickedRunApp();
                } else {
                    if (!prefs.getBoolean("rate", false)) {
                        new AlertDialog.Builder(context)
                                .setTitle("Rating question").setMessage("Can you help us by giving us a good rating on Google Play?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            // If no activity handles the store intent,
                                            // startActivity throws and an ad is shown instead. The
                                            // rate flag is set in both cases, so the question is
                                            // not asked again. Answering yes does not go on to
                                            // clickedRunApp.
                                            intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            ads();
                                        }
                                        prefs.edit().putBoolean("rate", true).commit();
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        clickedRunApp();
                                    }
                                }).show();
                    } else {
                        clickedRunApp();
                    }
                }
                // Written after every tap, so the rating dialog can appear from the second tap on.
                prefs.edit().putBoolean("OpeningFirstTime", false).commit();
            }
        });

        settings.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Settings.class));
            }
        });

        // The non-cancelable dialog stays up until the task ends or 5 seconds pass; both the
        // delayed runnable and onPostExecute dismiss it inside a try.
        if (isNetworkAvailable() && System.currentTimeMillis() > adsStartTime) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("Loading...");
            dialog.setCancelable(false);
            dialog.show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            }, 5000);
            new ShowFullscreenHouseAds().execute("");
        } else {
            Toast.makeText(context, "Turn on INTERNET to use all features", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only when there is an active network that reports itself connected; a null result means
     * no network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns the enabled flag, so an installed but disabled app counts as not installed.
     */
    public boolean isPackageInstalled(String packageName) {
        try {
            return getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Picks a random promotion; with three entries, nextInt(3) returns 0, 1 or 2. If that app is
     * not installed, its store page is checked online before the promotion is shown. If it is
     * installed, a regular ad is shown instead.
     */
    private void openBuiltInAds() {
        offlineAdSelected = new Random().nextInt(ads_icons.length);
        if (!isPackageInstalled(ads_packages[offlineAdSelected])) {
            new CheckPackageOnline().execute(ads_packages[offlineAdSelected]);
        } else {
            ads();
        }
    }

    /**
     * Downloads the remote house ad off the main thread and opens MyHouseAdsing with it. The text
     * is expected as package?title?description. The images are saved to private files named icon
     * and promo, which MyHouseAdsing reads because no resource ids are passed.
     */
    public class ShowFullscreenHouseAds extends AsyncTask<String, Void, Boolean> {
        String content = null;
        private String packageName;
        private Bitmap promoBitmap, iconBitmap;

        /**
         * Unlike the outer isPackageInstalled, this counts any installed package, whether enabled
         * or not.
         */
        private boolean isPackageInstalled(String packageName) {
            try {
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Returns true for failure. A failed download leaves content null, so the split below
         * throws and the catch sets failed. An already installed target app also counts as
         * failure. Catching Error also covers errors thrown while decoding the bitmaps.
         */
        @Override
        protected Boolean doInBackground(String... urls) {
            boolean failed = true;
            content = null;

            try {
                URL url = new URL(housePrefix + "fullscreenad.html");
                content = downloadUrl(url);
                failed = false;
            } catch (Exception e) {

            }

            try {
                // For example, content a.b?Title?Text gives packageName a.b.
                if (isPackageInstalled(packageName = content.split("\\?")[0])) {
                    failed = true;
                } else {
                    if (!isFinishing()) {
                        if (content != null) {
                            if (!isFinishing()) {
                                promoBitmap = getBitmapFromURL(housePrefix + "fullscreenad.jpg");
                                iconBitmap = getBitmapFromURL(housePrefix + "fullscreenad_icon_rectangle.jpg");
                            }
                        }
                    }
                }
            } catch (Exception | Error e) {
                failed = true;
            }

            return failed;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            try {
                dialog.dismiss();
            } catch (Exception e) {

            }

            try {
                // A failure or missing text falls back to a built-in promotion. Text with fewer
                // than three ?-separated fields throws at the split indexing, and the catch ends
                // the method without showing anything.
                if (result || content == null) {
                    if (!isFinishing()) {
                        openBuiltInAds();
                    }
                } else {
                    if (!isFinishing()) {
                        Intent intent = new Intent(getApplicationContext(), MyHouseAdsing.class);
                        intent.putExtra("package", content.split("\\?")[0]);
                        intent.putExtra("title", content.split("\\?")[1]);
                        intent.putExtra("description", content.split("\\?")[2]);

                        // The images are written before startActivity so that MyHouseAdsing's
                        // onCreate can read them.
                        createImageFromBitmap(iconBitmap, "icon");
                        createImageFromBitmap(promoBitmap, "promo");

                        startActivity(intent);
                    }
                }
            } catch (Exception | Error e) {

            }
        }

        /**
         * Returns null on any connection error; decodeStream itself returns null for data it
         * cannot decode.
         */
        public Bitmap getBitmapFromURL(String src) {
            try {
                URL url = new URL(src);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Joins the lines with no separator, so line breaks are dropped: the lines a?b and ?c
         * become a?b?c.
         */
        private String downloadUrl(URL toDownload) throws IOException {
            BufferedReader reader = new BufferedReader(new InputStreamReader(toDownload.openStream()));
            String text = "";
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    text = text + line;
                }
            } finally {
                reader.close();
            }
            return text;
        }
    }

    /**
     * Returns the HTTP status of the package's store page, or 0 on any error, including a timeout.
     */
    private class CheckPackageOnline extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            try {
                URL url = new URL("https://play.google.com/store/apps/details?id=" + params[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(10000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.connect();


                return conn.getResponseCode();

            } catch (Exception e) {

                return 0;

            }

        }

        @Override
        protected void onPostExecute(Integer result) {
            // Only a 200 status opens the promotion. Both resource ids are passed, so
            // MyHouseAdsing shows the bundled drawables rather than files.
            if (result == 200) {
                Intent intent = new Intent(getApplicationContext(), MyHouseAdsing.class);
                intent.putExtra("package", ads_packages[offlineAdSelected]);
                intent.putExtra("title", ads_titles[offlineAdSelected]);
                intent.putExtra("description", ads_description[offlineAdSelected]);
                intent.putExtra("icon", ads_icons[offlineAdSelected]);
                intent.putExtra("promo", ads_promos[offlineAdSelected]);

                startActivity(intent);
            }

        }

    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and writes it to a private file named fileName,
     * replacing any earlier file. Returns the name, or null if any step throws, including for a
     * null bitmap.
     */
    public String createImageFromBitmap(Bitmap bitmap, String fileName) {
        String pictureName = fileName;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            FileOutputStream fo = openFileOutput(pictureName, Context.MODE_PRIVATE);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (Exception e) {
            pictureName = null;
        }


        return pictureName;
    }

    /**
     * Starts GetPass directly below API 23 or when RECORD_AUDIO is already granted, which skips
     * the overlay check. Otherwise it requests the permission with code 1, and
     * onRequestPermissionsResult continues to the overlay step.
     */
    private void clickedRunApp() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            String[] permission = {Manifest.permission.RECORD_AUDIO};
            if (!hasPermissions(context, permission)) {
                requestPermissions(permission, 1);
            } else {
                startActivity(new Intent(getApplicationContext(), GetPass.class));
            }
        } else {
            startActivity(new Intent(getApplicationContext(), GetPass.class));
        }
    }
}
