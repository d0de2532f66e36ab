/*
 * Loops with 100 ms sleeps over the shared static mediaPlayer, calling highlightCurrentAyah on
 * each poll where it is playing, and stops once the player is null, playingIndex is non-negative,
 * or idle polls pass the limit.
 */
package app.handlers;

import android.media.MediaPlayer;

import com.dev.hazhanjalal.tafseerinoor.ui.AllahNamesActivity;

/** Polls the player until a playing index is set, giving up after about 20 idle checks. */
public final class AudioWatchdogRunnable implements Runnable {
    public final AllahNamesActivity activity;

    public AudioWatchdogRunnable(AllahNamesActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        int idleCycles = 0;
        while (true) {
            MediaPlayer player = AllahNamesActivity.mediaPlayer;
            // A player released to null ends the loop before any call is made on it.
            if (player == null) return;
            if (activity.playingIndex >= 0) return; // index already set
            boolean isPlaying = player.isPlaying();
            if (isPlaying) {
                AllahNamesActivity.highlightCurrentAyah(activity);
            } else {
                idleCycles++;
            }
            // Idle polls are counted in total, not consecutively; the 21st one ends the loop after
            // about 2 s of sleeps.
            if (idleCycles > 20 || activity.playingIndex >= 0) return;
            try { Thread.sleep(100); } catch (Exception ignored) {}
        }
    }
}
