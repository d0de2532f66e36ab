/*
 * Builds the page-style chooser as a two-column grid over the given list, with an empty-state
 * layout and NavigationHelper.pageStyleAdapter binding each cell. It then restores the scroll
 * position kept in NavigationHelper.savedRecyclerState.
 */
package app.ui;

import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;

import app.callback.Callback;

public final class PageStyleGridLoader extends Callback {
    public final FrogoRecyclerView recyclerView;
    public final ArrayList chapters;

    public PageStyleGridLoader(FrogoRecyclerView recyclerView, ArrayList chapters) {
        this.recyclerView = recyclerView;
        this.chapters = chapters;
    }

    @Override
    public void reload() {
        FrogoRecyclerView recyclerView = this.recyclerView;
        FrogoSingleRv adapter = recyclerView.injector();
        adapter.addCustomView(R.layout.layout_page_style_chooser);
        adapter.addEmptyView(R.layout.layout_empty);
        adapter.addData(chapters);
        adapter.addCallback(NavigationHelper.pageStyleAdapter);
        adapter.createLayoutGrid(2);
        adapter.build();

        // restore the previous scroll position
        if (NavigationHelper.savedRecyclerState != null) {
            // This runs after build so the state applies to the grid layout just set up; with no
            // saved state, the grid starts at the top.
            recyclerView.getLayoutManager().onRestoreInstanceState(NavigationHelper.savedRecyclerState);
        }
    }
}
