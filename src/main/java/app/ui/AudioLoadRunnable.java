package app.ui;

import org.json.JSONObject;

/**
 * Started by AudioPlayer.showAudioDialog on a worker thread once the dialog's fields are set: it
 * loads the reciters' availability and builds the playlist for the chosen surah and ayah. With no
 * availability config yet, an empty one is used, which means every reciter has every surah.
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
        if (AudioPlayer.audioConfig == null) AudioPlayer.audioConfig = new JSONObject();
        AudioPlayer.loadAvailability();
        AudioPlayer.preparePlaylist();
    }
}
