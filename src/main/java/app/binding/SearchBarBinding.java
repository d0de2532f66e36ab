/*
 * Pairs a LinearLayout root with the EditText used for search input; both are stored by the
 * constructor, and getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import layoutbinding.LayoutBinding;

public final class SearchBarBinding implements LayoutBinding {
  public final LinearLayout root;

  public final EditText searchInput;

  public SearchBarBinding(LinearLayout rootView, EditText searchInput) {
    this.root = rootView;
    this.searchInput = searchInput;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
