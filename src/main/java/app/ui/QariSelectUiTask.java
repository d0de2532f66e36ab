/*
 * Stops audio playback, passing true to AudioPlayer.stopPlayback.
 */
package app.ui;

public final class QariSelectUiTask implements Runnable {
    @Override
    public void run() {
        AudioPlayer.stopPlayback(true);
    }
}
