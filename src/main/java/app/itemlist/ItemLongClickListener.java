/*
 * Handles a long press on a row by copying its position, owner, text and item into the select
 * listener, without calling it or closing the dialog.
 */
package app.itemlist;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener
{
	public final int position;
	public final Object item;
	public final ItemListDialog.ItemRowBinder adapter;

	public ItemLongClickListener(ItemListDialog.ItemRowBinder adapter, int idx, Object item)
	{
		this.adapter = adapter;
		position = idx;
		this.item = item;
	}

	@Override
	public final boolean onLongClick(View p1)
	{
		if (adapter.owner.itemSelectListener != null)
		{
			adapter.owner.itemSelectListener.position = position;
			adapter.owner.itemSelectListener.owner = adapter.owner;
			if (adapter.owner.textProvider != null)
			{
				adapter.owner.itemSelectListener.text = ItemListDialog.textAt(adapter.owner, position);
			}
			else
			{
				adapter.owner.itemSelectListener.text = "";
			}
			adapter.owner.itemSelectListener.item = item;
		}
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
