/*
 * Runnable that collapses a front-page button to zero size and GONE. Whichever button it owns, it
 * also hides the navigation-menu item whose id is checksum("store").
 */
package app.model;

import android.view.View;
import android.widget.LinearLayout;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import logging.ErrorLogger;

public final class HideButtonTask implements Runnable {

    public final FrontPageButton owner;

    public HideButtonTask(FrontPageButton owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, 0);
        owner.view.setLayoutParams(p);
        owner.view.setVisibility(View.GONE);
        try {
            // The menu is touched only once MainActivity reports it ready, and a failed lookup,
            // such as findItem returning null, is logged instead of thrown.
            if (MainActivity.isMenuReady)
                MainActivity.navigationView.getMenu().findItem(FrontPageButton.checksum("store")).setVisible(false);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }
}
