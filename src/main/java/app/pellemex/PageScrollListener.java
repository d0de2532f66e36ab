package app.pellemex;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;

public final class PageScrollListener extends RecyclerView.r_2 {
    public final AyahPellemexActivity activity;

    public PageScrollListener(AyahPellemexActivity ayahPellemexActivity) {
        this.activity = ayahPellemexActivity;
    }

    @Override
    public final void b(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public final void a(int state, RecyclerView recyclerView) {
        // State 0 is idle; a worker thread then waits briefly and checks that the list has really
        // settled.
        if (state == 0) {
            new Thread(new RecyclerSettleTask(this)).start();
        }
    }
}
