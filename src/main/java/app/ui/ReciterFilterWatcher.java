/*
 * Filters the reciter list as the user types and rebuilds the download list each time. Each change
 * asks QuranDatabase.getAudioList for the items, removes those whose name lacks the typed text,
 * notes where the selected reciter sits, builds a new adapter with the given binder and scrolls
 * there.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.cloud.QuranDatabase;
import app.model.Note;

import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;

public final class ReciterFilterWatcher implements TextWatcher {
    public final EditText searchField;
    public final FrogoRecyclerView resultsView;
    public final IFrogoViewAdapter adapter;

    public ReciterFilterWatcher(EditText editText, FrogoRecyclerView frogoRecyclerView, PageScrollListener pageScrollListener) {
        this.searchField = editText;
        this.resultsView = frogoRecyclerView;
        this.adapter = pageScrollListener;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The list is requested from the database on every change, so each filter starts from the
        // full set.
        ArrayList<Note> items = QuranDatabase.getAudioList();
        int selectedPosition = 0;
        if (!searchField.getText().toString().isEmpty()) {
            // Walking from the end lets remove(i4) run without skipping entries; matching is a
            // case-sensitive substring test on the name.
            for (int i4 = items.size() - 1; i4 >= 0; i4--) {
                if (!items.get(i4).name.contains(charSequence.toString())) {
                    items.remove(i4);
                } else if (QuranDatabase.getSelectedQari().equals(items.get(i4).name)) {
                    selectedPosition = i4;
                }
            }
        }
        // The recycler gets a fresh vertical adapter with the empty-state layout for no matches.
        FrogoRecyclerView recyclerView = resultsView;
        FrogoSingleRv adapter = recyclerView.injector();
        adapter.addData(items);
        adapter.createLayoutLinearVertical(false);
        adapter.addCustomView(R.layout.layout_qari_download);
        adapter.addCallback(ReciterFilterWatcher.this.adapter);
        adapter.addEmptyView(R.layout.layout_empty);
        adapter.build();
        // An empty search field skips the filtering, and the list scrolls to position 0.
        recyclerView.scrollToPosition(selectedPosition);
    }
}
