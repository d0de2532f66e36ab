/*
 * PageHighlightLoader posts this to the UI thread, and it redraws the current page with the new
 * highlights through refreshPage(true).
 */
package app.pellemex;

import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;

public final class PellemexHighlightRefresh implements Runnable {
    @Override
    public final void run() {
        AyahPellemexActivity.refreshPage(true);
    }
}
