/*
 * Callback whose public fields the row listeners fill before invoking it.
 */
package app.itemlist;

public abstract class ItemSelectListener<T>
{
	public String text= "";
	public T item= null;
	public int position= -1;
	public ItemListDialog owner= null;
	
	public abstract void onItemSelected(int idx);
}
