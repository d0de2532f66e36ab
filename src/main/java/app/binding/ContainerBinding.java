/*
 * Holds the views of a layout that has a list plus empty and loading views, under a root that is
 * either a LinearLayout or a RelativeLayout. getRoot casts the stored container back by the
 * variant given to the constructor.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.frogobox.recycler.widget.FrogoRecyclerView;

import layoutbinding.LayoutBinding;

public final class ContainerBinding implements LayoutBinding {

    // 0 when the root is a LinearLayout, otherwise a RelativeLayout.
    public final int variant;

    public final ViewGroup container;

    public final FrogoRecyclerView list;

    public final View emptyView;

    public final View loadingView;

    public ContainerBinding(
            ViewGroup rootView,
            FrogoRecyclerView list,
            View emptyView,
            View loadingView,
            int variant) {

        this.variant = variant;
        this.container = rootView;
        this.list = list;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override
    public View getRoot() {
        // Any variant other than 0 takes the RelativeLayout cast, so the variant passed in must
        // match the container that was passed in.
        switch (variant) {
            case 0:
                return (LinearLayout) container;
            default:
                return (RelativeLayout) container;
        }
    }

}
