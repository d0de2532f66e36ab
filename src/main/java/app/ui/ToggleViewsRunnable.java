/*
 * Replaces AudioPlayer's static progress bar with its player view; GONE also frees the bar's
 * space.
 */
package app.ui;

import android.view.View;

public final class ToggleViewsRunnable implements Runnable {
    @Override
    public final void run() {
        AudioPlayer.progressBar.setVisibility(View.GONE);
        AudioPlayer.player.setVisibility(View.VISIBLE);
    }
}
