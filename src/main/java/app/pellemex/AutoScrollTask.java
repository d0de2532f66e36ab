/*
 * Background loop behind list auto-scrolling. While AyahListActivity.autoScroll stays true, it
 * posts an AutoScrollStep to the UI thread about every 30 ms. When the flag clears, it posts
 * AutoScrollStop.
 */
package app.pellemex;

import android.app.Activity;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;

public final class AutoScrollTask implements Runnable {
    @Override
    public final void run() {
        while (AyahListActivity.autoScroll) {
            ((Activity) AppUtils.context).runOnUiThread(new AutoScrollStep());
            // An interrupt only cuts a pause short, so clearing autoScroll is the only way out of
            // the loop.
            try {
                Thread.sleep(30);
            } catch (Exception unused) {
            }
        }
        ((Activity) AppUtils.context).runOnUiThread(new AutoScrollStop());
    }
}
