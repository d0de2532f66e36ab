package app.ui;

import java.util.ArrayList;

/**
 * Holds the list it was built with; base-class settings are fixed at construction.
 */
public final class ItemsSectionCallback extends androidx.recyclerview.widget.l_2.g_2 {
    public final ArrayList items;

    public ItemsSectionCallback(ArrayList arrayList) {
        items = arrayList;
        a = -1;
        d = 0;
        e = 51;
    }
}
