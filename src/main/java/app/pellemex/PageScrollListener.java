/*
 * Scroll listener for the mushaf page list. Each time scrolling comes to rest, it starts a
 * RecyclerSettleTask thread. That thread waits briefly and checks the list is still idle before
 * updating the current page.
 */
package app.pellemex;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;

public final class PageScrollListener extends RecyclerView.OnScrollListener {
    public final AyahPellemexActivity activity;

    public PageScrollListener(AyahPellemexActivity ayahPellemexActivity) {
        this.activity = ayahPellemexActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE; dragging and settling do nothing.
        if (state == 0) {
            new Thread(new RecyclerSettleTask(this)).start();
        }
    }
}
