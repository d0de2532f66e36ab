/*
 * Shows or hides a panel on each click, turning its arrow view to 180 degrees when the panel opens
 * and back to 0 when it closes.
 */
package app.handlers;

import android.view.View;

import app.popup.AppUtils;

public final class ExpandToggleListener implements View.OnClickListener {
    public final View panel;
    public final View arrow;

    public ExpandToggleListener(View panel, View arrow) {
        this.panel = panel;
        this.arrow = arrow;
    }


    @Override
    public void onClick(View v) {
            // Stores false under the key show_ayah_to_video_is_experimental on every click, before
            // the toggle.
            AppUtils.putPreference(false,"show_ayah_to_video_is_experimental");

            if (panel.getVisibility() == View.VISIBLE) {
                arrow.setRotation(0);
                panel.setVisibility(View.GONE);
            } else {
                arrow.setRotation(180);
                panel.setVisibility(View.VISIBLE);
            }
    }
}
