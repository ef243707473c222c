/*
 * Drives GetPass under Robolectric. Each test builds the activity and clicks its microphone, then
 * fakes the recognizer's answer through the shadow of the most recently created SpeechRecognizer.
 * It then checks the saved preferences, the started service and whether the activity is finishing.
 */
package us.TorneDor.VoiceLockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GetPassTest {

    private GetPass tapMicrophone() {
        // setup() takes the activity through creation and resume, so onCreate has already attached
        // the click listener.
        GetPass getPass = Robolectric.buildActivity(GetPass.class).setup().get();
        // The click calls startListening on the recognizer, and the shadow records this so that
        // the trigger calls below reach Listening's callbacks.
        getPass.findViewById(R.id.microphone).performClick();
        return getPass;
    }

    @Test
    public void theWordsHeardBecomeThePasswordAndQmovStarts() {
        GetPass getPass = tapMicrophone();
        Bundle results = new Bundle();
        // There are two candidates, and only the first is expected to become the password.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("open sesame", "open sesami")));

        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);

        assertEquals("open sesame", getPass.getSharedPreferences(getPass.getPackageName(), Context.MODE_PRIVATE).getString("password", null));
        // Fresh preferences have no "running" key, so GetPass's default of true starts Qmov.
        assertEquals(Qmov.class.getName(), shadowOf(getPass.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(getPass.isFinishing());
    }

    @Test
    public void nothingHeardSavesNothing() {
        GetPass getPass = tapMicrophone();

        // The error reaches heard() as null. Nothing is saved, and the screen stays open for
        // another attempt.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);

        assertNull(getPass.getSharedPreferences(getPass.getPackageName(), Context.MODE_PRIVATE).getString("password", null));
        assertFalse(getPass.isFinishing());
    }
}
