/*
 * Runnable that undoes HideButtonTask. It restores the wrap-content size and the 3 dp margins that
 * the FrontPageButton constructor sets, makes the view visible and shows the menu item whose id is
 * checksum("store").
 */
package app.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import app.popup.AppUtils;
import logging.ErrorLogger;

public final class ShowButtonTask implements Runnable {

    public final FrontPageButton owner;

    public ShowButtonTask(FrontPageButton owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.setMargins(AppUtils.dp(3.0F), AppUtils.dp(3.0F), AppUtils.dp(3.0F), AppUtils.dp(3.0F));
        owner.view.setLayoutParams(p);
        owner.view.setVisibility(View.VISIBLE);
        try {
            // Same guard as the hide task: the menu is left untouched until it is ready, and any
            // lookup failure is logged.
            if (MainActivity.isMenuReady)
                MainActivity.navigationView.getMenu().findItem(FrontPageButton.checksum("store")).setVisible(true);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }
}
