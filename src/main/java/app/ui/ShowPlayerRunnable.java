/*
 * Shows AudioPlayer's progress bar and makes the player invisible. The player still keeps its
 * layout space.
 */
package app.ui;

import android.view.View;

public final class ShowPlayerRunnable implements Runnable {
    @Override
    public void run() {
        AudioPlayer.progressBar.setVisibility(View.VISIBLE);
        AudioPlayer.player.setVisibility(View.INVISIBLE);
    }
}
