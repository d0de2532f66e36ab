/*
 * Once the MediaPlayer is prepared, sets the seek bar's maximum to the track duration on the UI
 * thread, starts playback and launches a PlaybackPoller thread.
 */
package app.azkar.audio;

import android.app.Activity;
import android.media.MediaPlayer;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarExpandedActivity;

import app.popup.AppUtils;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                try {
                    AzkarExpandedActivity.binding.skSeek.setMax(AzkarExpandedActivity.mediaPlayer.getDuration());
                } catch (Exception unused) {
                }
            }
        });
        try {
            AzkarExpandedActivity.mediaPlayer.start();
            // The poller is started only after start(), since it exits at once when the player is
            // not playing; a failure in either step is ignored.
            new Thread(new PlaybackPoller()).start();
        } catch (Exception unused) {
        }
    }
}
