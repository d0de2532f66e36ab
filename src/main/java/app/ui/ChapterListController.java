/*
 * Holds the views and the shared list for a word-form listing, and starts its loading. Reload
 * shows the progress bar and hands itself to a ChapterLoadTask on a new thread. That task fills
 * chapters and then posts ChapterListUiUpdate to the UI thread, which binds the list.
 */
package app.ui;

import com.frogobox.recycler.core.IFrogoViewAdapter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.frogobox.recycler.widget.FrogoRecyclerView;

import java.util.ArrayList;

import app.callback.Callback;
import app.model.AyahItem;

public final class ChapterListController extends Callback {
    public final ArrayList chapters;
    public final ProgressBar progressBar;
    public final AyahItem item;
    public final TextView titleView;
    public final FrogoRecyclerView recyclerView;
    public final IFrogoViewAdapter itemListener;

    public ChapterListController(ArrayList chapters, ProgressBar progressBar, AyahItem item, TextView titleView, FrogoRecyclerView recyclerView, ChapterViewBinder itemListener) {
        this.chapters = chapters;
        this.progressBar = progressBar;
        this.item = item;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.itemListener = itemListener;
    }

    @Override
    public void reload() {
        ArrayList<AyahItem> chapters = this.chapters;
        // already loaded
        if (chapters.size() > 0) {
            return;
        }

        // The list is filled at most once per controller, but an empty result leaves it empty, so
        // a later reload runs the query again.
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new ChapterLoadTask(this)).start();
    }
}
