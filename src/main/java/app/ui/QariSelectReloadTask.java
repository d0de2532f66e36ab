/*
 * Reloads audio availability and the playlist, then starts a thread that checks for audio errors.
 */
package app.ui;

public final class QariSelectReloadTask implements Runnable {
    @Override
    public void run() {
        AudioPlayer.loadAvailability();
        AudioPlayer.preparePlaylist();
        new Thread(new AudioErrorCheckRunnable()).start();
    }
}
