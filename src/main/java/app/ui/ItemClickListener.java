/*
 * On click, repaints the given container with the background color held by the PopupMessage
 * settings, passing both AppUtils.applyBackground flags as true.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import app.popup.AppUtils;
import app.popup.PopupMessage;

public final class ItemClickListener implements View.OnClickListener {

    public final ViewGroup container;
    public final PopupMessage settings;

    public ItemClickListener(ViewGroup container, PopupMessage settings) {
        this.container = container;
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        AppUtils.applyBackground(container, settings.backgroundColor, true, true);
    }
}
