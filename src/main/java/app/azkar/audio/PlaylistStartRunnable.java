/*
 * Starts playback at a given list position: resets the round counter playbackMode to 0, sets both
 * requestedIndex (where later rounds restart) and currentIndex to that position, then calls
 * playCurrent().
 */
package app.azkar.audio;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarExpandedActivity;

public final class PlaylistStartRunnable implements Runnable {
    public final int position;

    public PlaylistStartRunnable(int position) {
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AzkarExpandedActivity.playbackMode = 0;
        AzkarExpandedActivity.requestedIndex = this.position;
        AzkarExpandedActivity.currentIndex = this.position;
        AzkarExpandedActivity.playCurrent();
    }
}
