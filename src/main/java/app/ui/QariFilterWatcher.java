/*
 * Filters the pending reciter items as the user types and rebuilds the download list each time.
 * Each change copies AppGlobals.pendingItems, removes entries whose name lacks the typed text,
 * notes where the selected azan entry sits, then builds a new adapter with the given item binder
 * and scrolls there.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.model.QariItem;
import app.popup.AppGlobals;
import app.popup.AppUtils;

import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;

public final class QariFilterWatcher implements TextWatcher {
    public final EditText searchField;
    public final FrogoRecyclerView resultsView;
    public final IFrogoViewAdapter adapter;

    public QariFilterWatcher(EditText editText, FrogoRecyclerView frogoRecyclerView, QariListBinder qariAdapterHost) {
        this.searchField = editText;
        this.resultsView = frogoRecyclerView;
        this.adapter = qariAdapterHost;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The shared list is cloned so removals only affect this filtered copy.
        ArrayList items = (ArrayList) AppGlobals.pendingItems.clone();
        int selectedPosition = 0;
        if (!searchField.getText().toString().isEmpty()) {
            // Walking from the end lets remove(i4) run without skipping entries. E.g. names A, AB
            // and C with query A: C is removed and A and AB stay. Matching is case-sensitive.
            for (int i4 = items.size() - 1; i4 >= 0; i4--) {
                if (!((QariItem) items.get(i4)).name.contains(charSequence.toString())) {
                    items.remove(i4);
                } else if (AppUtils.getSelectedAzanName().equals(((QariItem) items.get(i4)).name)) {
                    selectedPosition = i4;
                }
            }
        }
        // A new adapter is built for each change, with the empty-state layout shown when nothing
        // matches.
        FrogoRecyclerView recyclerView = resultsView;
        FrogoSingleRv adapter = recyclerView.injector();
        adapter.addData(items);
        adapter.createLayoutLinearVertical(false);
        adapter.addCustomView(R.layout.layout_qari_download);
        adapter.addCallback(QariFilterWatcher.this.adapter);
        adapter.addEmptyView(R.layout.layout_empty);
        adapter.build();
        // With an empty search field no filtering runs and the list scrolls to the top.
        recyclerView.scrollToPosition(selectedPosition);
    }
}
