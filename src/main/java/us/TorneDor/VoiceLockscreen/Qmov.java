/*
 * Runs the voice lock screen as a started service. onCreate registers one receiver for screen-off
 * and phone-state broadcasts, and builds a Listening that checks spoken words against the stored
 * password. Screen-off calls lock(), which inflates the lock layout, styles it from the
 * preferences and adds it as an overlay window. A matching word, or a ringing phone while "calls"
 * is true, calls unlock(), which removes the overlay. The lockScreen field is set by lock() and
 * cleared by unlock(), and it is the state that ties these steps together.
 */
package us.TorneDor.VoiceLockscreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * The voice lock screen service. When the screen goes off it draws the lock screen over other
 * apps (wallpaper, time, date and a microphone) until the saved password is spoken, or, with
 * "calls" on, until the phone rings. It reads the preferences that Settings writes.
 */
public class Qmov extends Service {

    private SharedPreferences prefs;
    private WindowManager windowManager;
    private Listening listening;
    private View lockScreen;

    /**
     * Phone-state broadcasts fall to the else branch. Only the RINGING state unlocks, and only
     * while "calls" is true, so the idle and off-hook states change nothing. "calls" is read on
     * every broadcast, so a change takes effect without a restart.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                lock();
            } else if (prefs.getBoolean("calls", false)
                    && TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
                unlock();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        listening = new Listening(this) {

            @Override
            void heard(List<String> words) {
                // Each candidate is compared ignoring case, so "Open Sesame" matches a stored
                // "open sesame". The first match unlocks and returns before the toast.
                String password = prefs.getString("password", "");
                if (words != null) {
                    for (String word : words) {
                        if (word.equalsIgnoreCase(password)) {
                            unlock();
                            return;
                        }
                    }
                }
                Toast.makeText(Qmov.this, "Wrong password", Toast.LENGTH_LONG).show();
            }
        };

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(receiver, filter);
    }

    private void lock() {
        // The lockScreen check stops repeated screen-off broadcasts from stacking windows. With no
        // saved password, nothing is locked at all.
        if (lockScreen != null || prefs.getString("password", null) == null) {
            return;
        }
        // The parent is null because the window manager, not a view hierarchy, holds this view.
        lockScreen = LayoutInflater.from(this).inflate(R.layout.lockscreen, null);

        ((ImageView) lockScreen.findViewById(R.id.wallpaper)).setImageResource(Settings.wallpaperImages[prefs.getInt("wallpaper", 3)]);
        if (prefs.getBoolean("biggertime", false)) {
            ((TextView) lockScreen.findViewById(R.id.time)).setTextSize(60);
        }
        if (prefs.getBoolean("biggerdate", false)) {
            ((TextView) lockScreen.findViewById(R.id.date)).setTextSize(26);
        }
        lockScreen.findViewById(R.id.microphone).setOnClickListener(listening);

        // From API 26, drawing over other apps needs TYPE_APPLICATION_OVERLAY, so older releases
        // fall back to TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // With "notifications" on the status bar stays in sight; off, the lock screen covers it.
        int flags = prefs.getBoolean("notifications", true)
                ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowManager.addView(lockScreen, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, type, flags, PixelFormat.OPAQUE));
    }

    /**
     * Does nothing when no overlay is shown, so a ringing phone, a spoken password and onDestroy
     * can each call it without checking first.
     */
    private void unlock() {
        if (lockScreen != null) {
            windowManager.removeView(lockScreen);
            lockScreen = null;
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered first so that a late screen-off broadcast cannot add an
        // overlay during teardown.
        unregisterReceiver(receiver);
        listening.destroy();
        unlock();
        super.onDestroy();
    }
}
