package layoutbinding;

import android.view.View;

/**
 * A screen's or row's views, looked up once: getRoot() is the inflated layout's root.
 */
public interface LayoutBinding {
    View getRoot();
}
