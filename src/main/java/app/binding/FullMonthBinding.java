package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import layoutbinding.LayoutBinding;

/**
 * Views of the full-month prayer table, looked up by PrayFullMonthActivity.
 */
public final class FullMonthBinding implements LayoutBinding {
    public final ScrollView root;
    public final TableLayout table;
    public final ScrollView scroll;
    public final TextView location;

    public FullMonthBinding(ScrollView root, TableLayout table, ScrollView scroll, TextView location) {
        this.root = root;
        this.table = table;
        this.scroll = scroll;
        this.location = location;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
