/*
 * Pairs a RelativeLayout root with the single TextView stored beside it, returning that root from
 * getRoot for attaching to a window or parent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import layoutbinding.LayoutBinding;

public final class LabelBinding implements LayoutBinding {
  public final RelativeLayout root;

  public final TextView label;

  public LabelBinding(RelativeLayout rootView, TextView label) {
    this.root = rootView;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
