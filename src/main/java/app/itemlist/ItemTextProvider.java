/*
 * Supplies the display text for the item at an index.
 */
package app.itemlist;

public interface ItemTextProvider
{
	CharSequence getItemText(int idx);
}
