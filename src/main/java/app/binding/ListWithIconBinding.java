/*
 * Keeps a RelativeLayout root together with a FrogoRecyclerView and an ImageView; all three are
 * set once by the constructor, and getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.frogobox.recycler.widget.FrogoRecyclerView;

import layoutbinding.LayoutBinding;

public final class ListWithIconBinding implements LayoutBinding {
  public final RelativeLayout root;

  public final FrogoRecyclerView list;

  public final ImageView icon;

  public ListWithIconBinding(RelativeLayout rootView, FrogoRecyclerView list, ImageView icon) {
    this.root = rootView;
    this.list = list;
    this.icon = icon;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
