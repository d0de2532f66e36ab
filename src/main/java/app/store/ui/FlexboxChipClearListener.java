/*
 * Long-press handler that resets a group of option buttons. Every CompoundButton child of the
 * FlexboxLayout is unchecked and re-tinted with an unchecked icon, a checkbox when
 * settings.exactMatch is set and a radio button otherwise. Listeners are then notified and the
 * group's slot in selections is set to null. Children that are not CompoundButtons are left
 * unchanged.
 */
package app.store.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.flexbox.FlexboxLayout;
import com.noor.tafseer.mod.R;

import app.model2.SearchQuery;
import app.popup.AppUtils;

public final class FlexboxChipClearListener implements View.OnLongClickListener {
    public final FlexboxLayout layout;
    public final SearchQuery settings;
    public final String[] selections;
    public final int index;

    public FlexboxChipClearListener(FlexboxLayout layout, SearchQuery settings, String[] selections, int index) {
        this.layout = layout;
        this.settings = settings;
        this.selections = selections;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View v) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v2 = layout.getChildAt(i);
            if (v2 instanceof CompoundButton) {
                CompoundButton btn = (CompoundButton) v2;
                btn.setChecked(false);
                // The tint reuses the button's own enabled-state color, or its default color, so
                // only the icon changes.
                StoreItemDialog.tintButton(btn,
                        settings.exactMatch ? R.drawable.ic_checkbox_unchecked : R.drawable.ic_radiobutton_unchecked,
                        btn.getButtonTintList().getColorForState(
                                new int[] {android.R.attr.state_enabled}, btn.getButtonTintList().getDefaultColor()));
            }
        }
        AppUtils.notifyChanged();
        selections[index] = null;
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
