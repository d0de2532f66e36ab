/*
 * Background loop that keeps the seek bar and the progress text in step with the shared
 * MediaPlayer, about ten times a second, for as long as it is playing.
 */
package app.azkar.audio;

import android.app.Activity;
import android.media.MediaPlayer;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarExpandedActivity;

import app.popup.AppUtils;

import logging.ErrorLogger;

public final class PlaybackPoller implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        while (true) {
            MediaPlayer mediaPlayer = AzkarExpandedActivity.mediaPlayer;
            // The loop ends once the player is null or not playing, so after a pause a new poller
            // has to be started; PreparedListener starts one after each start().
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                return;
            }
            try {
                // Progress is posted only while the position is below the seek bar's maximum, and
                // the posted runnable reads the position again when it runs on the UI thread.
                if (AzkarExpandedActivity.mediaPlayer.getCurrentPosition() < AzkarExpandedActivity.binding.skSeek.getMax()) {
                    ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            try {
                                AzkarExpandedActivity.binding.skSeek.setProgress(AzkarExpandedActivity.mediaPlayer.getCurrentPosition());
                            } catch (Exception unused) {
                            }
                        }
                    });
                }
            } catch (Exception unused) {
            }
            AzkarExpandedActivity.updateProgressText();
            try {
                // An interrupt is logged but does not end the loop; only the player's state does.
                Thread.sleep(100L);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }
}
