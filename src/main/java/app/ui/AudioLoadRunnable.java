package app.ui;

import android.app.Activity;

import app.popup.AppUtils;

/**
 * Started by AudioPlayer.showAudioDialog on a worker thread once the dialog's fields are set: it
 * loads the reciter's availability and builds the playlist for the chosen surah and ayah. isSurah
 * is the callers' "play now" (the reader's play icons, which do not show the dialog): the first
 * entry of the playlist then starts at once; otherwise the player's own play button starts it.
 */
public final class AudioLoadRunnable implements Runnable {
    public final boolean isSurah;
    public final boolean hasAyahNumber;

    public AudioLoadRunnable(boolean isSurah, boolean hasAyahNumber) {
        this.isSurah = isSurah;
        this.hasAyahNumber = hasAyahNumber;
    }

    @Override
    public final void run() {
        AudioPlayer.loadAvailability();
        AudioPlayer.preparePlaylist();
        if (isSurah && !AudioPlayer.playlist.isEmpty()) {
            ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AudioPlayer.player.playAudio(AudioPlayer.playlist.get(0));
                }
            });
        }
    }
}
