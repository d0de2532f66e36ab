package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.noor.tafseer.mod.R;

import app.cloud.PrayerData;
import app.handlers.CounterTextUpdater;
import app.handlers.TasbihCounterRunnable;
import app.popup.AppUtils;

/**
 * Counter of one tasbih (extras tasbih_text, tasbih_id). Each tap on the counter adds one to the
 * session count and to the stored total; while the screen is shown, TasbihCounterRunnable adds
 * every second to the stored time.
 */
public class TasbihOpenedActivity extends AppCompatActivity {

    public static int tasbihId;
    /** The tasbih whose time TasbihCounterRunnable advances. */
    public static int currentId;
    /** Keeps TasbihCounterRunnable going; cleared when the screen is left. */
    public static volatile boolean running;
    /** Taps in this session. */
    public static int count;
    public static TextView tvTotal, tvStart, tvCount;

    /** Seconds as hours, minutes and seconds: 3725 gives "01:02:05". */
    public static String formatStart(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /** Shows the stored total and time and the session count; callable from any thread. */
    public static void refreshCounter() {
        ((Activity) AppUtils.context).runOnUiThread(new CounterTextUpdater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbih_opened);
        AppUtils.context = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tasbihId = getIntent().getIntExtra("tasbih_id", 0);
        currentId = tasbihId;
        count = 0;
        ((TextView) findViewById(R.id.tvText)).setText(getIntent().getStringExtra("tasbih_text"));
        tvTotal = findViewById(R.id.tvCountTotal);
        tvStart = findViewById(R.id.tvTime);
        tvCount = findViewById(R.id.tvCountThisOpen);
    }

    /** XML onClick of the counter. */
    public void countTasbih(View view) {
        count++;
        PrayerData.addTasbihCount(tasbihId, 1, 0);
        if (AppUtils.getBooleanPreference("tasbih_vibrate", true)) {
            AppUtils.vibrate();
        }
        if (AppUtils.getBooleanPreference("tasbih_audio", true)) {
            AppUtils.playTickSound();
        }
        refreshCounter();
    }

    /** XML onClick of the reset button: clears the stored count and time and the session count. */
    public void resetTasbih(View view) {
        PrayerData.resetTasbih(tasbihId);
        count = 0;
        refreshCounter();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.context = this;
        refreshCounter();
        running = true;
        new Thread(new TasbihCounterRunnable()).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        running = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
