/*
 * Exercises Opening, the start screen, under Robolectric. Most tests start it offline by clearing
 * the active network, then follow what its controls lead to. The dfadwww button asks for
 * RECORD_AUDIO with request code 1, then for the overlay settings screen with code 11, then starts
 * GetPass, and on later clicks it shows a rating dialog. The fvrsgv checkbox asks for
 * READ_PHONE_STATE with code 2 and stores "calls". One test serves a house ad from a local HTTP
 * server used as a proxy, and stopServer undoes that after every test.
 */
package us.TorneDor.VoiceLockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class OpeningTest {

    /**
     * Only houseAdIsDownloadedAndShown sets this field, so stopServer checks it for null.
     */
    private HttpServer server;

    private Opening startOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, Opening takes its offline path and shows the toast that the
        // first test checks.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(Opening.class).setup().get();
    }

    private String nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
        // one started activity. The rating test calls this once only to discard GetPass's first
        // start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @After
    public void stopServer() {
        // The proxy settings are JVM-wide system properties, so they are cleared to keep later
        // tests from sending HTTP to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void startsFullScreenWithItsControls() {
        Opening opening = startOffline();

        assertTrue(opening.findViewById(R.id.dfadwww).isShown());
        assertTrue(opening.findViewById(R.id.yhuj).isShown());
        assertTrue(opening.findViewById(R.id.fvrsgv).isShown());
        // The flag is tested with a bitwise AND because other window flags may be set as well.
        assertTrue((opening.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("Turn on INTERNET to use all features", ShadowToast.getTextOfLatestToast());

        // A click on yhuj starts Settings.
        opening.findViewById(R.id.yhuj).performClick();
        assertEquals(Settings.class.getName(), nextStarted(opening));
    }

    @Test
    public void openAsksForTheMicrophoneThenTheOverlayThenStartsGetPass() {
        Opening opening = startOffline();
        ShadowActivity shadow = shadowOf(opening);
        String[] audio = {Manifest.permission.RECORD_AUDIO};

        opening.findViewById(R.id.dfadwww).performClick();
        // Request code 1 marks the microphone request, and the callback below is invoked with the
        // same code so that Opening handles it as the microphone result.
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
        assertEquals(audio[0], shadow.getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(opening.getApplication()).grantPermissions(audio);
        // Robolectric does not deliver a permission result by itself, so the test grants the
        // permission and then calls the callback directly.
        opening.onRequestPermissionsResult(1, audio, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult overlay = shadow.getNextStartedActivityForResult();
        // The overlay permission has not been granted yet, so Opening opens the overlay settings
        // screen for a result with code 11.
        assertEquals(11, overlay.requestCode);
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // The result is delivered after overlays have been allowed, so Opening goes on to start
        // GetPass.
        shadow.receiveResult(overlay.intent, Activity.RESULT_OK, null);
        assertEquals(GetPass.class.getName(), nextStarted(opening));

        // Later clicks ask for a rating; "No" goes on to GetPass.
        opening.findViewById(R.id.dfadwww).performClick();
        // GetPass has already been started once, so this click shows the rating dialog instead.
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        rating.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle() runs any work the button handler posted to the main looper before the started
        // activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GetPass.class.getName(), nextStarted(opening));
    }

    @Test
    public void grantingTheMicrophoneWithTheOverlayAlreadyAllowedStartsGetPass() {
        Opening opening = startOffline();
        String[] audio = {Manifest.permission.RECORD_AUDIO};
        // Overlays are already allowed, so granting the microphone goes straight to GetPass
        // without opening the settings screen.
        ShadowSettings.setCanDrawOverlays(true);

        shadowOf(opening.getApplication()).grantPermissions(audio);
        opening.onRequestPermissionsResult(1, audio, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(GetPass.class.getName(), nextStarted(opening));
    }

    @Test
    public void ratingYesOpensTheStorePageAndIsNotAskedAgain() {
        Opening opening = startOffline();
        // The microphone is granted up front, so the first click starts GetPass without asking;
        // the next line throws that start away.
        shadowOf(opening.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        opening.findViewById(R.id.dfadwww).performClick();
        nextStarted(opening);

        opening.findViewById(R.id.dfadwww).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "Yes" opens the store page for this app's own package.
        assertEquals("market://details?id=us.TorneDor.VoiceLockscreen", shadowOf(opening).getNextStartedActivity().getDataString());

        ShadowDialog.reset();
        opening.findViewById(R.id.dfadwww).performClick();
        // After "Yes", a later click shows no dialog and starts GetPass directly.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(GetPass.class.getName(), nextStarted(opening));
    }

    @Test
    public void callsCheckboxAsksForThePhoneStateAndSavesTheChoice() {
        Opening opening = startOffline();
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        CheckBox calls = opening.findViewById(R.id.fvrsgv);

        calls.setChecked(true);
        // Checking the box asks for READ_PHONE_STATE with request code 2.
        assertEquals(2, shadowOf(opening).getLastRequestedPermission().requestCode);
        assertEquals(phone[0], shadowOf(opening).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(opening.getApplication()).grantPermissions(phone);
        opening.onRequestPermissionsResult(2, phone, new int[]{PackageManager.PERMISSION_GRANTED});
        // "calls" is read as true once the code-2 result reports the permission as granted.
        assertTrue(opening.getSharedPreferences(opening.getPackageName(), Context.MODE_PRIVATE).getBoolean("calls", false));

        calls.setChecked(false);
        // The read uses a default of true, so this passes only if unchecking wrote false.
        assertEquals(false, opening.getSharedPreferences(opening.getPackageName(), Context.MODE_PRIVATE).getBoolean("calls", true));
    }

    @Test
    public void backWithNoAdReadyClosesTheScreen() {
        Opening opening = startOffline();

        // No ad is ready, so back finishes the activity.
        opening.onBackPressed();

        assertTrue(opening.isFinishing());
    }

    @Test
    public void houseAdIsDownloadedAndShown() throws Exception {
        // The app's own drawable is served as both the icon and the promo, so the downloaded files
        // hold real image bytes.
        byte[] picture = Files.readAllBytes(Paths.get("src/main/res/drawable/gwws.png"));
        // Port 0 lets the system choose a free port, which is read back below for the proxy
        // setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The path /fullscreenad.html answers with '?'-separated fields that the test expects
            // as package, title and description. Any other path gets the picture.
            byte[] body = exchange.getRequestURI().getPath().equals("/fullscreenad.html")
                    ? "com.example.game?Space game?Fly to the stars".getBytes() : picture;
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The http.proxyHost and http.proxyPort properties send the app's plain-HTTP requests to
        // this server whatever host the URLs name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // AsyncTasks now run on the calling thread, so the download and the ad start both finish
        // inside setup().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // Unlike startOffline, this leaves the network untouched, so Opening goes on to the
        // download.
        Opening opening = Robolectric.buildActivity(Opening.class).setup().get();

        Intent ad = shadowOf(opening).getNextStartedActivity();
        assertEquals(MyHouseAdsing.class.getName(), ad.getComponent().getClassName());
        assertEquals("com.example.game", ad.getStringExtra("package"));
        assertEquals("Space game", ad.getStringExtra("title"));
        assertEquals("Fly to the stars", ad.getStringExtra("description"));
        // The two pictures are saved as files named "icon" and "promo" in the app's files
        // directory.
        assertTrue(new File(opening.getFilesDir(), "icon").length() > 0);
        assertTrue(new File(opening.getFilesDir(), "promo").length() > 0);
    }
}
