/*
 * Full-screen alert shown at prayer time. onCreate runs a fixed sequence of steps, most inside
 * their own try block so a failure is logged through ErrorLogger and later steps still run: show
 * over the lock screen, inflate the layout, pick the current prayer, fill labels and colours, play
 * the call-to-prayer sound, start vibration and countdown threads, and open a media session. The
 * static running flag, azanPlayer and instance are visible beyond this activity; onDestroy clears
 * running, stops the player and releases the session.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.media.session.MediaButtonReceiver;

import base.BaseActivity;
import app.binding.PrayerNowBinding;
import app.cloud.PrayerData;
import logging.ErrorLogger;
import app.model.PrayerAlarm;
import screen.WindowHelper;
import app.prayer.CountdownRunnable;
import app.prayer.VibrationLoop;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;

import com.noor.tafseer.mod.R;

import java.util.HashSet;

import ru.katso.livebutton.LiveButton;

public class PrayNowActivity extends BaseActivity {

    public static PrayNowActivity instance;
    public static MediaPlayer azanPlayer;
    /**
     * Static, so other classes see it; set true in onCreate and false in onDestroy.
     */
    public static boolean running = true;
    public String currentPrayer;
    public MediaSessionCompat mediaSession;
    public PrayerNowBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new AppUtils(this);

        // From API 27 WindowHelper sets up lock-screen display; older versions get window flags
        // that show over the keyguard, turn the screen on and dismiss the keyguard.
        try {

            // turn on screen
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                WindowHelper.setupLockScreen(this);
            } else {
                int FLAGS = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
                getWindow().addFlags(FLAGS);
            }

            binding = PrayerNowBinding.inflate(getLayoutInflater());
            setContentView((RelativeLayout) binding.root);

        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Hide status bar and action bar
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            getSupportActionBar().hide();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Get Current Prayer
        try {
            // Set running status to the activity
            running = true;

            // Check if a prayer was passed...
            currentPrayer = getIntent().getStringExtra("current_prayer");
            // A missing or empty intent extra falls back to PrayerData.nearestPrayer("").
            if (currentPrayer == null || currentPrayer.isEmpty()) {
                // ... otherwise get current prayer manually
                currentPrayer = PrayerData.nearestPrayer("");
            }

            // Labels
            binding.prayerText.setText("" + PrayerData.getPrayerLabel(currentPrayer));
            // The prayer key doubles as a resource name: for "fajr" the tint uses color/fajr and
            // the image below uses drawable/ic_fajr, so each key needs matching resources.
            binding.prayerTint.setBackgroundResource(
                    AppUtils.getResourceId("color", currentPrayer));

            // Render time
            String nowTimeString = new java.text.SimpleDateFormat("hh:mm")
                    .format(new java.util.Date());
            // The pattern hh:mm is a 12-hour clock without AM/PM, so 13:05 shows as 01:05 before
            // its digits are localized.
            nowTimeString = AppUtils.localizeDigits(nowTimeString);
            binding.timeNow.setText(nowTimeString);

        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Close button background color, etc.
        try {
            ((LiveButton) binding.closeButton).setBackgroundColor(ContextCompat.getColor(AppUtils.context,
                    AppUtils.getResourceId("color", currentPrayer)));
            ((LiveButton) binding.closeButton).setShadowColor(AppUtils.lighten(ContextCompat.getColor(AppUtils.context,
                    AppUtils.getResourceId("color", currentPrayer)), 20.0F));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Set Close button behaviour
        ((LiveButton) binding.closeButton).setOnClickListener((view) -> closeThis(view));

        // Set image on screen
        try {
            // If the drawable lookup throws, the catch falls back to ic_fajr.
            String name = "ic_" + currentPrayer;
            ((ImageView) binding.topImage).setImageResource(AppUtils.getResourceId("drawable", name));
        } catch (Exception e) {
            ((ImageView) binding.topImage).setImageResource(R.drawable.ic_fajr);
            ErrorLogger.log(e);
        }

        // Play sound
        if (AppUtils.getBoolean("sound_for_prayer", true) && PrayerData.isAlarmEnabled("sound", currentPrayer)) {
            // Reached only when the global sound_for_prayer preference (default true) and this
            // prayer's sound alarm are both on. The source is chosen in order: a raw resource
            // named after the sound file minus .mp3 (x.mp3 gives raw/x), else a file of that name
            // in the azan backup folder, else the default raw azan.
            try {
                if (BackupFileUtils.isRawResource(AppUtils.localizeDigits(AppUtils.getSoundFileName()))) {
                    try {
                        azanPlayer = MediaPlayer
                                .create(this,
                                        AppUtils.getResourceId("raw", AppUtils.localizeDigits(AppUtils.getSoundFileName().replaceAll("\\.mp3", ""))));
                    } catch (Exception ignored) {
                    }
                } else if (BackupFileUtils.fileExists("azan", AppUtils.localizeDigits(AppUtils.getSoundFileName()))) {
                    // play custom azan file
                    try {
                        azanPlayer = MediaPlayer.create(this,
                                Uri.fromFile(BackupFileUtils.backupFile("azan", AppUtils.localizeDigits(AppUtils.getSoundFileName()))));
                    } catch (Exception e) {
                        azanPlayer = null;
                        ErrorLogger.log(e);
                    }
                } else {
                    // play default azan file
                    azanPlayer = MediaPlayer
                            .create(this, AppUtils.getResourceId("raw", "azan_islam_sobhi_short"));
                }
                try {
                    // MediaPlayer.create returns null when it cannot prepare the source, hence the
                    // check.
                    if (azanPlayer != null) azanPlayer.start();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        // Vibrate
        if (AppUtils.getBoolean("vibrate_for_prayer", true) && PrayerData.isAlarmEnabled("vibrate", currentPrayer)) {
            // Runs on its own thread, gated by vibrate_for_prayer and the prayer's vibrate alarm,
            // just like the sound.
            VibrationLoop vibrate = new VibrationLoop();
            Thread t = new Thread(vibrate);
            t.start();
        }

        // Start countdown
        try {
            PrayerAlarm nextPrayerTime = PrayerData.getNextPrayer();
            // The countdown to the next prayer runs on a separate thread and receives this
            // activity.
            Thread t = new Thread(new CountdownRunnable(this, nextPrayerTime));
            t.start();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Enable media buttons
        instance = this;
        try {
            MediaSessionCallback callback = new MediaSessionCallback();
            mediaSession = new MediaSessionCompat(this, "PrayNowActivity");
            mediaSession.setCallback(callback);
            MediaSessionCompat.Token token = mediaSession.getSessionToken();
            // Hands the launching intent to the session so any media-button key event it carries
            // is delivered. Any failure in this block is ignored without logging.
            MediaButtonReceiver.handleIntent(mediaSession, getIntent());
            if (token == null) {
                throw new IllegalArgumentException("sessionToken must not be null");
            }
            MediaControllerCompat.setMediaController(this, new MediaControllerCompat(this, token));

        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        running = false;
        // azanPlayer is static, so this stops whichever player was last created, and only while it
        // is still playing.
        if (azanPlayer != null && azanPlayer.isPlaying()) {
            azanPlayer.stop();
        }
        try {
            if (mediaSession != null) {
                // Stop session
                mediaSession.release();
                // Nulled after release so a repeated call skips it.
                mediaSession = null;
            }
        } catch (Exception ignored) {
        }
    }

    public void closeThis(View view) {
        finish();
    }

}
