package app.ui;

import android.view.View;

/**
 * Makes AudioPlayer.ayahByAyahLayout visible again; it is the counterpart of HideViewRunnable.
 */
public final class ShowViewRunnable implements Runnable {

    @Override
    public final void run() {
        AudioPlayer.ayahByAyahLayout.setVisibility(View.VISIBLE);
    }
}
