/*
 * Abstract ItemTouchHelper callback that keeps a list for subclasses, built with drag flags 51 and
 * zero swipe directions.
 */
package app.ui;

import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.ArrayList;

public abstract class ItemsSectionCallback extends ItemTouchHelper.SimpleCallback {
    public final ArrayList items;

    public ItemsSectionCallback(ArrayList arrayList) {
        super(51, 0);
        items = arrayList;
    }
}
