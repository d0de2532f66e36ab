/*
 * Serves one ArrayList both as a text source for an item list and as the listener of an image
 * carousel. getItemText casts the element at an index to CharSequence, while a carousel click
 * casts the same position to LastRead and opens StoreItemDialog. Drag and long-click events do
 * nothing.
 */
package app.cloud;

import java.util.ArrayList;

import app.itemlist.ItemTextProvider;
import app.store.ui.StoreItemDialog;
import app.model2.LastRead;
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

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

	public void onDragStart()
	{
	}

	public void onDragEnd()
	{
	}

	@Override
	public void onLongClick(int i, CarouselItem item)
	{
	}

	@Override
	public void onClick(int i, CarouselItem item)
	{
		StoreItemDialog.show((LastRead)items.get(i));
	}
}
