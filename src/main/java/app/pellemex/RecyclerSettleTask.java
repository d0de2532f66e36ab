/*
 * Runs on a worker thread after the page list stops scrolling. After a 200 ms pause, it checks
 * that the list is still idle. If so, on the UI thread it takes selectedPage from the first
 * visible item, updates the title when the page changed, clears the highlights and, if
 * highlighting is on, reloads them.
 */
package app.pellemex;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;

public final class RecyclerSettleTask implements Runnable {
    public final PageScrollListener owner;

    public RecyclerSettleTask(PageScrollListener pageScrollListener) {
        this.owner = pageScrollListener;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(200);
        } catch (Exception unused) {
        }
        // If scrolling resumed during the pause, this run does nothing, and the next idle event
        // starts a fresh task.
        if (AyahPellemexActivity.binding.list.getScrollState() == 0) {
            AyahPellemexActivity.binding.list.post(new Runnable() {
                @Override
                public final void run() {
                    // Positions are zero-based and pages are one-based, so first visible position
                    // 9 means page 10.
                    int i = ((LinearLayoutManager) AyahPellemexActivity.binding.list.getLayoutManager()).findFirstVisibleItemPosition() + 1;
                    AyahPellemexActivity.highlights.clear();
                    if (i != AyahPellemexActivity.selectedPage) {
                        AyahPellemexActivity.selectedPage = i;
                        AyahPellemexActivity.updatePageTitle();
                    }
                    AyahPellemexActivity.highlights.clear();
                    // The loader gets false, so after scrolling only the event-based highlights
                    // come back, not the selected ayah's.
                    if (AppUtils.isHighlightEnabled()) {
                        new Thread(new PageHighlightLoader(false)).start();
                    }
                }
            });
        }
    }
}
