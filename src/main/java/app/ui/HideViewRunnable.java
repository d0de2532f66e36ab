/*
 * Hides AudioPlayer.ayahByAyahLayout with GONE, so it no longer takes layout space.
 */
package app.ui;

import android.view.View;

public final class HideViewRunnable implements Runnable {

    @Override
    public final void run() {
        AudioPlayer.ayahByAyahLayout.setVisibility(View.GONE);
    }
}
