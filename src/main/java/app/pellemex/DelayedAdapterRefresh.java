/*
 * Runs on a worker thread. It waits about 100 ms, then posts to the UI thread a redraw of one item
 * in the text-view list, at the position given at construction.
 */
package app.pellemex;

import android.app.Activity;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;

public final class DelayedAdapterRefresh implements Runnable {
    public final int position;

    public DelayedAdapterRefresh(int position) {
        this.position = position;
    }

    @Override
    public final void run() {
        try {
            // An interrupt only shortens the wait; the redraw is still posted.
            Thread.sleep(100);
        } catch (Exception unused) {
        }
        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                AyahPellemexTextActivity.binding.list.getAdapter().notifyItemChanged(DelayedAdapterRefresh.this.position);
            }
        });
    }
}
