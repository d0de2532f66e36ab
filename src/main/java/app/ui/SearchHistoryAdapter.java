/*
 * Binds each saved search term to a text row, showing "?" as spaces so that terms saved in joined
 * form read normally. A tap goes to CopyTextClickListener and a long press to
 * SearchItemLongClickListener, and both are given this adapter. The long-press handler gets the
 * raw stored term rather than the displayed text, so it can match the stored row.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;


public final class SearchHistoryAdapter implements IFrogoViewAdapter<String> {
    /**
     * The long-press handler reads recyclerView from here to redraw the history after a delete.
     */
    public final EditText searchInput;
    public final FrogoRecyclerView recyclerView;

    public SearchHistoryAdapter(EditText searchInput, final FrogoRecyclerView recyclerView) {
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
    }

    @Override
    public void setupInitComponent(View view, String item, int position, FrogoRecyclerNotifyListener<String> holder) {
        String termText = item;
        TextView textView = view.findViewById(R.id.tvText);
        textView.setText(termText.replace("?", " "));

        textView.setOnClickListener(new CopyTextClickListener(this, textView));
        textView.setOnLongClickListener(new SearchItemLongClickListener(this, textView, termText));
    }

    @Override
    public void onItemClicked(String item) {
    }

    @Override
    public void onItemLongClicked(String item) {
    }
}
