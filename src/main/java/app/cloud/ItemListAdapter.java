package app.cloud;

import java.util.ArrayList;

import app.itemlist.ItemTextProvider;
import app.store.ui.StoreItemDialog;
import app.model2.LastRead;
import app.carousel.CarouselListener;

/**
 * Each element must be a CharSequence for getItemText and a LastRead for onDismiss.
 */
public final class ItemListAdapter implements ItemTextProvider, CarouselListener
{
	public final ArrayList items;
	
	public ItemListAdapter(ArrayList arrayList)
	{
		items = arrayList;
	}

	@Override
	public CharSequence getItemText(int i)
	{
		return (CharSequence)items.get(i);
	}

	/**
	 * Drag and move events are ignored. Only onDismiss acts.
	 */
	@Override
	public void onDragStart()
	{
	}

	@Override
	public void onDragEnd()
	{
	}

	@Override
	public void onMove(int i)
	{
	}

	@Override
	public void onDismiss(int i)
	{
		StoreItemDialog.show((LastRead)items.get(i));
	}
}
