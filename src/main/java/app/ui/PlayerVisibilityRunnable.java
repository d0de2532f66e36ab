/*
 * Shows or hides AudioPlayer's shared download layout and records the state under the
 * "player_hidden" preference key.
 */
package app.ui;

import android.view.View;

import app.popup.AppUtils;

public final class PlayerVisibilityRunnable implements Runnable {
    public final boolean hidden;

    public PlayerVisibilityRunnable(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public final void run() {
        if (hidden) {
            AudioPlayer.downloadLayout.setVisibility(View.INVISIBLE);
            // The saved value is the negation of hidden: false when hiding, true when showing.
            AppUtils.saveBoolean(false, "player_hidden");
        } else {
            AudioPlayer.downloadLayout.setVisibility(View.VISIBLE);
            AppUtils.saveBoolean(true, "player_hidden");
        }
    }
}
