/*
 * Checks Settings under Robolectric. Its checkboxes and its wallpaper spinner write to the
 * package-named preferences that Qmov reads. The test follows the service intents that the
 * application shadow records. Turning daed off stops Qmov without starting it again, and turning
 * it on records a stop followed by a start. The second test shows that other changes start Qmov
 * only while daed is on.
 */
package us.TorneDor.VoiceLockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void changesAreSavedAndQmovRestartedToRereadThem() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        SharedPreferences prefs = settings.getSharedPreferences(settings.getPackageName(), Settings.MODE_PRIVATE);
        ShadowApplication app = shadowOf(settings.getApplication());
        // daed is the checkbox that controls Qmov, as the stopped and started services below show.
        CheckBox running = settings.findViewById(R.id.daed);

        running.setChecked(false);
        // Unchecking records one stop, and the next line shows it records no start.
        assertEquals(Qmov.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        // getNextStartedService returns null when no start is queued.
        assertNull(app.getNextStartedService());

        running.setChecked(true);
        // Checking records a stop followed by a start of Qmov.
        assertEquals(Qmov.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertEquals(Qmov.class.getName(), app.getNextStartedService().getComponent().getClassName());

        ((CheckBox) settings.findViewById(R.id.jynffyhhy)).setChecked(false);
        ((CheckBox) settings.findViewById(R.id.grsgtd)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.ewrfwerfe)).setChecked(true);
        // Each read uses the opposite of the expected value as its default, so an assertion passes
        // only if its key was written.
        assertFalse(prefs.getBoolean("notifications", true));
        assertTrue(prefs.getBoolean("biggertime", false));
        assertTrue(prefs.getBoolean("biggerdate", false));
        // This pops only the first start queued by the three checkbox changes.
        assertEquals(Qmov.class.getName(), app.getNextStartedService().getComponent().getClassName());

        Spinner wallpapers = settings.findViewById(R.id.jhfyj);
        // The spinner starts at position 3, the same default index Qmov uses for the wallpaper.
        assertEquals(3, wallpapers.getSelectedItemPosition());
        wallpapers.setSelection(5);
        // The selection callback is posted to the main looper, so idle() runs it before the
        // preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, prefs.getInt("wallpaper", 3));

        // A click on rgf finishes Settings.
        settings.findViewById(R.id.rgf).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void withRunningOffOtherChangesDoNotStartQmov() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        ((CheckBox) settings.findViewById(R.id.daed)).setChecked(false);
        // The starts recorded so far are cleared, so only a start caused by the next change would
        // be seen.
        shadowOf(settings.getApplication()).clearStartedServices();

        ((CheckBox) settings.findViewById(R.id.grsgtd)).setChecked(true);

        // With daed off, checking grsgtd starts no service.
        assertNull(shadowOf(settings.getApplication()).getNextStartedService());
    }
}
