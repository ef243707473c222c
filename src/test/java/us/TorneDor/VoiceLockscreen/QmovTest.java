/*
 * Runs Qmov under Robolectric, with the password "open sesame" saved before every test. Broadcasts
 * go through the application, and the main looper is idled so that Qmov's registered receiver
 * runs. The views held by the shadow window manager stand for the lock screens currently shown.
 * Recognition results are faked through the shadow of the most recent SpeechRecognizer.
 */
package us.TorneDor.VoiceLockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QmovTest {

    private Context app;
    private SharedPreferences prefs;

    @Before
    public void savePassword() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        // Without a saved password, lock() returns at once and no lock screen appears, so every
        // test needs this.
        prefs.edit().putString("password", "open sesame").commit();
    }

    private List<View> lockScreensAfter(Intent broadcast) {
        app.sendBroadcast(broadcast);
        // sendBroadcast only queues the broadcast, and idle() delivers it to Qmov's receiver
        // before the window list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return lockScreens();
    }

    private List<View> lockScreens() {
        return Shadow.<ShadowWindowManagerImpl>extract(app.getSystemService(Context.WINDOW_SERVICE)).getViews();
    }

    private void say(String words) {
        Bundle results = new Bundle();
        // The faked result is a candidate list that holds only the given words.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    @Test
    public void screenOffLocksUntilThePasswordIsSpoken() {
        prefs.edit().putInt("wallpaper", 5).commit();
        // create() is enough here, because onCreate registers the receiver and builds the
        // recognizer.
        Robolectric.buildService(Qmov.class).create();

        List<View> locked = lockScreensAfter(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(1, locked.size());
        ImageView wallpaper = locked.get(0).findViewById(R.id.wallpaper);
        // Wallpaper 5 is saved, so the drawable comes from Settings.wallpaperImages[5] rather than
        // the default index 3.
        assertEquals(Settings.wallpaperImages[5], shadowOf(wallpaper.getDrawable()).getCreatedFromResId());
        // "notifications" is unset and defaults to true, so the window has no FLAG_FULLSCREEN.
        assertEquals(0, ((WindowManager.LayoutParams) locked.get(0).getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The click starts listening on Qmov's recognizer, which say() then answers.
        locked.get(0).findViewById(R.id.microphone).performClick();
        say("hello");
        assertEquals(1, lockScreens().size());
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());

        // The case differs from the saved "open sesame", but the comparison ignores case, so the
        // window is removed.
        say("Open Sesame");
        assertEquals(0, lockScreens().size());
    }

    @Test
    public void ringingUnlocksOnlyWithCallsOn() {
        Robolectric.buildService(Qmov.class).create();
        lockScreensAfter(new Intent(Intent.ACTION_SCREEN_OFF));
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);

        // "calls" is unset and reads as false, so ringing leaves the screen locked.
        assertEquals(1, lockScreensAfter(ringing).size());

        prefs.edit().putBoolean("calls", true).commit();
        // Qmov reads "calls" on every broadcast, so setting it without restarting the service
        // makes the next ring unlock.
        assertEquals(0, lockScreensAfter(ringing).size());
    }

    @Test
    public void withNotificationsOffTheLockScreenIsFullScreen() {
        // With "notifications" false, lock() adds FLAG_FULLSCREEN and FLAG_LAYOUT_IN_SCREEN to the
        // window.
        prefs.edit().putBoolean("notifications", false).commit();
        Robolectric.buildService(Qmov.class).create();

        View locked = lockScreensAfter(new Intent(Intent.ACTION_SCREEN_OFF)).get(0);

        assertTrue((((WindowManager.LayoutParams) locked.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}
