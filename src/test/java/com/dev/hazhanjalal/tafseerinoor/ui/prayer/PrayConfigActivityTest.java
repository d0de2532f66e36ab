package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.cloud.PrayerData;
import app.popup.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrayConfigActivityTest extends PrayerTestBase {

    /** Drags the thumb from the left end to the right end, as a finger does. */
    static void dragToEnd(View bar) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
    }

    static int minutes(String time) {
        return Integer.parseInt(time.substring(0, time.indexOf(':'))) * 60 + Integer.parseInt(time.substring(time.indexOf(':') + 1));
    }

    @Test
    public void settingsShiftAPrayerSwitchTheClockAndPickTheAzan() throws Exception {
        PrayerTimeActivity screen = openPrayerTimes("Erbil");
        String asr = PrayerData.getPrayerTimes(0).asr;
        screen.findViewById(R.id.ivConfig).performClick();
        PrayConfigActivity config = follow(screen, PrayConfigActivity.class);

        dragToEnd(config.findViewById(R.id.skAsr));
        assertEquals(PrayConfigActivity.MAX_SHIFT, AppUtils.getInt(0, "prayer_shift_azan_time_asr"));
        assertEquals(minutes(asr) + PrayConfigActivity.MAX_SHIFT, minutes(PrayerData.getPrayerTimes(0).asr));

        config.findViewById(R.id.sw12h).performClick();
        assertFalse(AppUtils.getBoolean("is_12h_preferred", true));
        PrayerTimeActivity.showUpcomingPrayerTimes();
        AppStart.settle();
        assertTrue(PrayerTimeActivity.fajrView.getText().toString().matches("\\d\\d:\\d\\d")); // 24-hour, no am/pm

        AppUtils.putPreference("other.mp3", "selected_azan_audio_v2");
        config.findViewById(R.id.loAzanAudio).performClick();
        AppStart.settle();
        Dialog list = dialogWith(R.id.frgQariList);
        RecyclerView azans = list.findViewById(R.id.frgQariList);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        clickRow(azans, 0, R.id.btnPlay); // preview
        Thread.sleep(500);
        AppStart.settle();
        assertEquals(R.drawable.ic_pause, shadowOf(((ImageView) azans.getChildAt(0).findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId());
        clickRow(azans, 0, R.id.mainLayout);
        assertEquals("azan_islam_sobhi_short.mp3", AppUtils.getSelectedAzan());
        assertEquals("azan_islam_sobhi_short", config.azanAudioLabel.getText().toString());
    }
}
