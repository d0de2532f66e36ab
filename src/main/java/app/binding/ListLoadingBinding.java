/*
 * Holds a list screen's root LinearLayout with its empty, error and progress views and its
 * FrogoRecyclerView, so callers can switch between these states through the fields; getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.frogobox.recycler.widget.FrogoRecyclerView;

import layoutbinding.LayoutBinding;

public final class ListLoadingBinding implements LayoutBinding {
    public final LinearLayout root;

    public final View emptyView;

    public final View errorView;

    public final FrogoRecyclerView list;

    public final ProgressBar progress;

    /**
     * The empty and error views arrive as ImageViews but are kept only as plain View fields.
     */
    public ListLoadingBinding(
            LinearLayout rootView,
            ImageView emptyView,
            ImageView errorView,
            FrogoRecyclerView list,
            ProgressBar progress) {
        this.root = rootView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.list = list;
        this.progress = progress;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
