/*
 * Handles a tap on a row: fills the select listener's fields, calls onItemSelected, then closes
 * the dialog when dismissOnClick is set.
 */
package app.itemlist;

import android.view.View;

import logging.ErrorLogger;

public final class ItemClickListener implements View.OnClickListener
{
	public final int position;
	public final Object item;
	public final ItemListDialog.ItemRowBinder adapter;

	public ItemClickListener(ItemListDialog.ItemRowBinder adapter, int idx, Object item)
	{
		this.adapter = adapter;
		// The row's position in filteredItems when it was bound.
		position = idx;
		this.item = item;
	}

	@Override
	public final void onClick(View p1)
	{
		if (adapter.owner.itemSelectListener != null)
		{
			adapter.owner.itemSelectListener.position = position;
			adapter.owner.itemSelectListener.owner = adapter.owner;
			try
			{
				adapter.owner.itemSelectListener.text = adapter.owner.textProvider != null ? ItemListDialog.textAt(adapter.owner, position): "";
			}
			catch (Exception e)
			{
				// A provider failure is logged, text keeps its earlier value, and the callback
				// still runs.
				ErrorLogger.log(e);
			}
			adapter.owner.itemSelectListener.item = item;
			adapter.owner.itemSelectListener.onItemSelected(position);
		}
		if (adapter.owner.dismissOnClick)
		{
			adapter.owner.dialog.dismiss();
		}
	}
}
