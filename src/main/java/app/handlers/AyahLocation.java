/*
 * Polls the shared static media player about every 100 ms, moving the waveform seek bar to the
 * current playback position and refreshing the time display on each pass.
 */
package app.handlers;

import android.media.MediaPlayer;

import com.dev.hazhanjalal.tafseerinoor.ui.AllahNamesActivity;
import com.masoudss.lib.WaveformSeekBar;

// Moves the waveform along with the playing audio until playback stops
public final class AyahLocation implements Runnable {
    public final AllahNamesActivity activity;

    public AyahLocation(AllahNamesActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        while (true) {
            MediaPlayer player = AllahNamesActivity.mediaPlayer;
            // The player is re-read on each pass, so one that is set to null or is no longer
            // playing ends the loop and the run.
            if (player == null || !player.isPlaying()) {
                return;
            }
            ((WaveformSeekBar) AllahNamesActivity.binding.controls).setProgress(AllahNamesActivity.mediaPlayer.getCurrentPosition());
            AllahNamesActivity.updateTimeDisplay(activity);
            try {
                Thread.sleep(100);
            } catch (Exception ignored) {
            }
        }
    }
}
