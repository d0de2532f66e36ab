/*
 * Scrolls the ayah list down by the auto_scroll_speed setting, in pixels. AutoScrollTask posts one
 * of these to the UI thread for each 30 ms tick.
 */
package app.pellemex;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;

public final class AutoScrollStep implements Runnable {
    @Override
    public final void run() {
        AyahListActivity.recyclerView.scrollBy(0, AppUtils.getSettingInt(1, "auto_scroll_speed"));
    }
}
