/*
 * Supplies the fast-scroll popup label: the 1-based position passed through AppUtils.localize, so
 * position 0 shows 1.
 */
package app.store.ui;

import app.popup.AppUtils;
import me.zhanghai.android.fastscroll.PopupTextProvider;

public final class NumberLabelFormatter implements PopupTextProvider {
    @Override
    public String getPopupText(int position) {
        return AppUtils.localize(position + 1);
    }
}
