/*
 * Runs when the tap-target sequence ends: stores false for the taptarget_show_search_jump flag,
 * closes the drawer if it is open, and shows the style picker when show_choose_style_v2 is still
 * true.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import app.callback.Callback;
import app.popup.AppUtils;
import app.ui.NavigationHelper;

public final class ShowSearchTipTask extends Callback {
    public final MainActivity activity;
    public ShowSearchTipTask(MainActivity activity) { this.activity = activity; }
    @Override
    public void onFinish() {
        AppUtils.saveBoolean(false, "taptarget_show_search_jump");
        if (activity.drawerLayout != null) {
            if (activity.drawerLayout.isDrawerOpen(8388611)) {
                activity.drawerLayout.closeDrawer(3);
            }
        }
        // tapTargetPending is false only while the style picker is being shown; both paths leave
        // it true.
        MainActivity.tapTargetPending = true;
        if (AppUtils.getBoolean("show_choose_style_v2", true)) {
            MainActivity.tapTargetPending = false;
            NavigationHelper.showStylePicker();
            MainActivity.tapTargetPending = true;
        }
    }
}
