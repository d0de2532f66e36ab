package app.pellemex;

import android.app.Activity;

import app.azkar.AzkarPlayer;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;

/**
 * Meant for a background thread. It scrolls until autoScrollEnabled is cleared, then plays the
 * pellemex sound once on the UI thread.
 */
public final class AutoScrollRunnable implements Runnable {
    @Override
    public final void run() {
        while (AyahPellemexTextActivity.autoScrollEnabled) {
            ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The speed is read on every tick, so a changed setting takes effect
                    // mid-scroll.
                    AyahPellemexTextActivity.binding.list.scrollBy(0, AppUtils.getIntSetting(1, "auto_scroll_speed"));
                }
            });
            try {
                // This gives about 20 steps per second. An interrupt only cuts this pause short;
                // the loop keeps going.
                Thread.sleep(50);
            }catch (Exception e){
            }
        }
        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                AzkarPlayer.play("pellemex");
            }
        });
    }
}
