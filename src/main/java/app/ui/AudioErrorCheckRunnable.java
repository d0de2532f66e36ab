/*
 * Checks whether audio for the current AudioPlayer surah is available with the selected qari, and
 * posts AudioErrorToastRunnable to the UI thread when it is not.
 */
package app.ui;

import android.app.Activity;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;

public final class AudioErrorCheckRunnable implements Runnable {
    @Override
    public final void run() {
        // When isAyahListed reports true for the surah, the method returns early, so no
        // availability lookup or warning happens.
        if (AudioPlayer.isAyahListed(AudioPlayer.surahNumber)) return;
        String selectedQari = QuranDatabase.getSelectedQari();
        boolean isAyahListed = AudioPlayer.isAyahAvailable(AudioPlayer.surahNumber, selectedQari);
        // AppUtils.context must be an Activity for this cast; runOnUiThread moves the warning onto
        // the UI thread.
        if (!isAyahListed) {
            ((Activity) AppUtils.context).runOnUiThread(new AudioErrorToastRunnable());
        }
    }
}
