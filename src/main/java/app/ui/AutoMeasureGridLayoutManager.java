/*
 * A grid layout manager that never reverses its layout and always reports auto-measure as enabled,
 * so RecyclerView can size itself from its children.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class AutoMeasureGridLayoutManager extends GridLayoutManager {

    public AutoMeasureGridLayoutManager(Context context, int spanCount, int orientation) {
        super(context, spanCount, orientation, false);
    }

    @Override
    public final boolean isAutoMeasureEnabled() {
        return true;
    }
}
