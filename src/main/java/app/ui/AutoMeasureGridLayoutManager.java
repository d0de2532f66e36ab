package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager whose g1 override always returns true.
 */
public final class AutoMeasureGridLayoutManager extends GridLayoutManager {

    public AutoMeasureGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public final boolean g1() {
        return true;
    }
}
