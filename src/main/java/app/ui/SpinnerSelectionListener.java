/*
 * Spinner listener that does nothing while AudioPlayer.spinnerIndex is 0 but still increments it.
 * When the index is nonzero, it sets a 1-based ayah number from the position and stops playback.
 * It then prepares the playlist on a new thread.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (AudioPlayer.spinnerIndex != 0) {
            // Positions are 0-based and ayah numbers 1-based, so position 0 selects ayah 1.
            AudioPlayer.ayahNumber = position + 1;
            AudioPlayer.stopPlayback(true);
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    AudioPlayer.preparePlaylist();
                }
            }).start();
        }
        AudioPlayer.spinnerIndex++;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
