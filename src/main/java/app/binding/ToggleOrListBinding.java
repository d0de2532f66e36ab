/*
 * Lets one binding type describe two layouts: a ScrollView of CardViews, or a LinearLayout with an
 * icon, a switch, a search field and a list. Each constructor fills the shared fields and sets
 * variant, and getRoot casts container back by that variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.frogobox.recycler.widget.FrogoRecyclerView;

import layoutbinding.LayoutBinding;

public final class ToggleOrListBinding implements LayoutBinding {

    // 0 for the ScrollView variant, 1 for the LinearLayout variant.
    public final int variant;

    public final ViewGroup container;

    public final View icon;
    public final View switchView;

    public final View searchField;

    public final ViewGroup listContainer;

    /**
     * In the ScrollView form switchView, searchField and listContainer are all CardViews and icon
     * is itself a ScrollView, so callers must check variant before treating these fields as
     * particular widgets.
     */
    public ToggleOrListBinding(
            ScrollView rootView,
            CardView switchView,
            CardView searchField,
            CardView listContainer,
            ScrollView icon) {

        this.variant = 0;
        this.container = rootView;
        this.switchView = switchView;
        this.searchField = searchField;
        this.listContainer = listContainer;
        this.icon = icon;
    }

    public ToggleOrListBinding(
            LinearLayout rootView,
            ImageView icon,
            SwitchCompat switchView,
            EditText searchField,
            FrogoRecyclerView listContainer) {

        this.variant = 1;
        this.container = rootView;
        this.icon = icon;
        this.switchView = switchView;
        this.searchField = searchField;
        this.listContainer = listContainer;
    }


    @Override
    public View getRoot() {
        // Any variant other than 0 is cast to LinearLayout, matching the second constructor.
        switch (variant) {
            case 0:
                return (ScrollView) container;
            default:
                return (LinearLayout) container;
        }
    }

}
