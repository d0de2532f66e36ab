/*
 * Refilters on every edit: it rebuilds filteredItems and filterIndexMap from allItems, toggles the
 * clear button, rebuilds the adapter and restores the saved scroll state.
 */
package app.itemlist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.frogobox.recycler.core.FrogoSingleRv;

import com.noor.tafseer.mod.R;

public final class SearchTextWatcher implements TextWatcher
{
	public final EditText editText;
	/**
	 * Always true here; the dialog's caseInsensitive flag is not read.
	 */
	public final boolean caseInsensitive;
	public final ItemListDialog owner;

	public SearchTextWatcher(ItemListDialog owner, EditText editText)
	{
		this.owner = owner;
		this.editText = editText;
		caseInsensitive = true;
	}

	@Override
	public final void afterTextChanged(Editable p1)
	{
	}

	@Override
	public final void beforeTextChanged(CharSequence p1, int p2, int p3, int p4)
	{
	}

	@Override
	public final void onTextChanged(CharSequence p1, int p2, int p3, int p4)
	{
		// Reads the whole field, so each edit filters again from the full list.
		owner.query = editText.getText().toString();
		{
			owner.filteredItems.clear();
			owner.filterIndexMap.clear();
			if (owner.query.isEmpty())
			{
				owner.filteredItems.addAll(owner.allItems);
				owner.clearButton.setVisibility(View.INVISIBLE);
			}
			else
			{
				owner.clearButton.setVisibility(View.VISIBLE);
				for (int idx= 0; idx < owner.allItems.size(); ++idx)
				{
					// The provider gets the allItems index; with no provider every string is empty
					// and matches no non-empty query.
					String str = owner.textProvider != null ? owner.textProvider.getItemText(idx).toString(): "";
					if (caseInsensitive ? str.toLowerCase().contains(owner.query.toLowerCase()): str.contains(owner.query))
					{
						owner.filteredItems.add(owner.allItems.get(idx));
						// Matches at original indices 1 and 4 give a map of 0 to 1 and 1 to 4.
						owner.filterIndexMap.put(owner.filteredItems.size() - 1, idx);
					}
				}
			}
			if (owner.recyclerView != null)
			{
				FrogoSingleRv listAdapter = owner.recyclerView.injector();
			    listAdapter.addData(owner.filteredItems);
				listAdapter.addCallback(owner.adapter);
				listAdapter.createLayoutLinearVertical(false);
				listAdapter.addCustomView(R.layout.hx_layout_item_list);
				listAdapter.addEmptyView(R.layout.hx_no_data_found);
				listAdapter.build();	
				if (owner.scrollState != null)
				{
					owner.recyclerView.getLayoutManager().onRestoreInstanceState(owner.scrollState);
				}
			}
		}
	}
}
