/*
 * Bundles the views of a LinearLayout screen so callers reach each one by field rather than by
 * lookup: a search field, a fast scroller, two lists, title and subtitle text, and header and
 * footer sections. The constructor only stores the references it is given, and getRoot hands back
 * the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import layoutbinding.LayoutBinding;

public final class FastScrollListBinding implements LayoutBinding {
    public final LinearLayout root;

    public final EditText searchInput;

    public final RecyclerFastScroller scroller;

    public final FrogoRecyclerView list;

    public final FrogoRecyclerView secondaryList;

    public final TextView titleView;

    public final TextView subtitleView;

    public final LinearLayout header;

    public final LinearLayout footer;

    /**
     * Takes each child already found in the root; nothing here checks them for null, so the caller
     * must pass the real views.
     */
    public FastScrollListBinding(
            LinearLayout rootView,
            EditText searchInput,
            RecyclerFastScroller scroller,
            FrogoRecyclerView list,
            FrogoRecyclerView secondaryList,
            TextView titleView,
            TextView subtitleView,
            LinearLayout header,
            LinearLayout footer) {
        this.root = rootView;
        this.searchInput = searchInput;
        this.scroller = scroller;
        this.list = list;
        this.secondaryList = secondaryList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.header = header;
        this.footer = footer;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
