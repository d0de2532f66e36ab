package app.store.ui;

import app.popup.AppUtils;
import app.widget.LabelFormatter;

public final class NumberLabelFormatter implements LabelFormatter {
    @Override
    public String format(int position) {
        // Positions are 0-based and labels 1-based, so position 0 shows a localized 1.
        return AppUtils.localize(position + 1);
    }
}
