package app.handlers;

import app.label.LabelProvider;
import app.popup.AppUtils;

public final class IndexLabelProvider implements LabelProvider {
    @Override
    public String getLabel(int i) {
        // Zero-based index is shown one-based: 0 yields the Kurdish digit one.
        return AppUtils.toKurdishDigits(i+1);
    }
}
