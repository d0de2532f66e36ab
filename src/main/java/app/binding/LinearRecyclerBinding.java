/*
 * Wraps a LinearLayout whose content is one FrogoRecyclerView, keeping both as final fields set
 * once in the constructor; getRoot returns the LinearLayout so it can be attached or set as
 * content.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.frogobox.recycler.widget.FrogoRecyclerView;

import layoutbinding.LayoutBinding;

public final class LinearRecyclerBinding implements LayoutBinding {
    public final LinearLayout root;

    public final FrogoRecyclerView recyclerView;

    public LinearRecyclerBinding(
            LinearLayout rootView,
            FrogoRecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
