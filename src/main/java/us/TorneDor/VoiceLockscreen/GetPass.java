/*
 * Records the voice password. onCreate builds a full-screen screen with no title bar and wires its
 * microphone view to a Listening whose heard() decides the outcome. A non-empty result stores its
 * first entry under "password", starts Qmov unless "running" is stored false, and closes the
 * screen. An empty or failed result only shows a toast, so the user can tap again. onDestroy
 * releases the recognizer.
 */
package us.TorneDor.VoiceLockscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.List;

/**
 * Sets the voice password: the first words heard after a tap on the microphone are saved as
 * "password", and the lock screen service Qmov is started when "running" is on.
 */
public class GetPass extends Activity {

    private SharedPreferences prefs;
    private Listening listening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preferences file is named after the package, which is the same file Qmov and the
        // tests read, so the password saved here is the one the lock screen compares against.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.getpass);

        listening = new Listening(this) {

            @Override
            void heard(List<String> words) {
                if (words == null || words.isEmpty()) {
                    Toast.makeText(GetPass.this, "Nothing heard, please try again", Toast.LENGTH_LONG).show();
                } else {
                    // Only the first candidate is kept, so ["open sesame", "open sesami"] saves
                    // "open sesame". commit() writes synchronously, so the value is stored before
                    // Qmov is started.
                    prefs.edit().putString("password", words.get(0)).commit();
                    // The default is true, so a fresh install with no "running" key still starts
                    // the service.
                    if (prefs.getBoolean("running", true)) {
                        startService(new Intent(getApplicationContext(), Qmov.class));
                    }
                    Toast.makeText(GetPass.this, "Password saved", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        };

        findViewById(R.id.microphone).setOnClickListener(listening);
    }

    @Override
    protected void onDestroy() {
        listening.destroy();
        super.onDestroy();
    }
}
