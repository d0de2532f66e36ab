/*
 * Runs on the UI thread once StoreLoader has parsed the store, showing the store badge with the
 * front-page label when the store counts as updated and hiding it otherwise. It may also queue a
 * scroll to the store button.
 */
package app.store.ui;

import android.app.Activity;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import app.handlers.ScrollToStoreRunnable;
import app.popup.AppUtils;

public final class StoreLabelUpdater implements Runnable {
    @Override
    public final void run() {
        if (StoreState.storeUpdated) {
            if (StoreState.frontPageLabel == null || StoreState.frontPageLabel.isEmpty()) {
                StoreState.frontPageLabel = "نوێ";
            }
            MainActivity.storeBadge.setVisibility(View.VISIBLE);
            MainActivity.storeBadge.setText(StoreState.frontPageLabel);
            // The scroll is queued as its own UI task, and only when the store is shown and the
            // config asks for it.
            if (StoreState.showStore && StoreState.forceScrollToStoreButton)
                ((Activity) AppUtils.context).runOnUiThread(new ScrollToStoreRunnable());
        } else
            MainActivity.storeBadge.setVisibility(View.GONE);
    }
}
