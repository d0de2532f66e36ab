/*
 * Toggles the store's tag filter and rebuilds the product list that is shown. Clicking the chip of
 * the selected tag clears the selection, and clicking any other chip selects it.
 * StoreActivity.items then holds either the visible items whose sources contain that tag or all
 * visible items, and the UI is refreshed.
 */
package app.store.ui;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreActivity;

import app.model2.LastRead;

public final class FilterChipClickListener implements View.OnClickListener {

    public final String value;
    public final FilterChipBinder binder;

    public FilterChipClickListener(FilterChipBinder binder, String value) {
        this.binder = binder;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        if (StoreActivity.selectedTag != null && StoreActivity.selectedTag.equals(value)) {
            // deselect filter
            StoreActivity.selectedTag = null;
        } else {
            StoreActivity.selectedTag = value;
        }
        // filter items by the selected tag
        if (StoreActivity.selectedTag != null && !StoreActivity.selectedTag.isEmpty()) {
            // With a tag, the existing list is cleared and refilled in place; without one, the
            // field is replaced by the list that getVisibleItems returns.
            StoreActivity.items.clear();
            for (LastRead item : StoreState.getVisibleItems(StoreState.items)) {
                if (item.sources.contains(StoreActivity.selectedTag)) {
                    StoreActivity.items.add(item);
                }
            }
        } else {
            StoreActivity.items = StoreState.getVisibleItems(StoreState.items);
        }
        // refresh the list
        StoreActivity.refreshUi(false);
    }
}
