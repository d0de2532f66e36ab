package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.Test;

import app.cloud.PrayerData;
import app.download.Downloader;
import app.popup.AppGlobals;
import app.popup.BackupFileUtils;
import app.ui.DialogHelper;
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
        clickRow(azans, 0, R.id.btnPlay); // preview
        Thread.sleep(500);
        AppStart.settle();
        assertEquals(R.drawable.ic_pause, shadowOf(((ImageView) azans.getChildAt(0).findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId());
        clickRow(azans, 0, R.id.mainLayout);
        assertEquals("azan_islam_sobhi_short.mp3", AppUtils.getSelectedAzan());
        assertEquals("azan_islam_sobhi_short", config.azanAudioLabel.getText().toString());
    }

    @Test
    public void aDownloadableAzanPlaysOnlineDownloadsIsChosenAndDeleted() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/azan/azan_makkah.mp3", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write(new byte[]{1, 2, 3, 4});
            exchange.close();
        });
        server.start();
        try {
            Downloader.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            PrayerTimeActivity screen = openPrayerTimes("Erbil");
            screen.findViewById(R.id.ivConfig).performClick();
            PrayConfigActivity config = follow(screen, PrayConfigActivity.class);
            config.findViewById(R.id.loAzanAudio).performClick();
            AppStart.settle();
            RecyclerView azans = dialogWith(R.id.frgQariList).findViewById(R.id.frgQariList);
            int makkah = 0, alarm = 0, missing = -1;
            for (int i = 0; i < AppGlobals.pendingItems.size(); i++) {
                if (AppGlobals.pendingItems.get(i).fileName.equals("azan_makkah.mp3")) makkah = i;
                if (AppGlobals.pendingItems.get(i).fileName.equals("alarm_bell.mp3")) alarm = i;
                if (missing < 0 && !AppGlobals.pendingItems.get(i).fileName.equals("azan_makkah.mp3") && !BackupFileUtils.isRawResource(AppGlobals.pendingItems.get(i).fileName)) missing = i;
            }
            clickRow(azans, missing, R.id.btnDownload); // not on the server: the failed download closes the progress
            AppStart.await(() -> !DialogHelper.progressDialog.isShowing());
            assertFalse(DialogHelper.progressDialog.isShowing());
            clickRow(azans, makkah, R.id.btnPlay); // preview, streamed from the server
            Thread.sleep(500);
            AppStart.settle();
            assertEquals(R.drawable.ic_pause, shadowOf(((ImageView) azans.findViewHolderForAdapterPosition(makkah).itemView.findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId());
            assertFalse(BackupFileUtils.fileExists("azan", "azan_makkah.mp3"));
            assertEquals(View.VISIBLE, azans.findViewHolderForAdapterPosition(alarm).itemView.findViewById(R.id.imgLine).getVisibility());

            clickRow(azans, makkah, R.id.btnDownload);
            AppStart.await(() -> BackupFileUtils.fileExists("azan", "azan_makkah.mp3"));
            AppStart.settle();
            clickRow(azans, makkah, R.id.mainLayout);
            assertEquals("azan_makkah.mp3", AppUtils.getSelectedAzan());
            assertEquals("Azan of Makkah", config.azanAudioLabel.getText().toString());

            config.findViewById(R.id.loAzanAudio).performClick();
            AppStart.settle();
            azans = dialogWith(R.id.frgQariList).findViewById(R.id.frgQariList);
            clickRow(azans, makkah, R.id.btnDelete);
            assertFalse(BackupFileUtils.fileExists("azan", "azan_makkah.mp3"));
            assertEquals(AppGlobals.pendingItems.get(0).fileName, AppUtils.getSelectedAzan());
        } finally {
            server.stop(0);
        }
    }
}
