/*
 * Gives the fast-scroll popup the 1-based index in Kurdish digits, so position 0 shows 1.
 */
package app.handlers;

import me.zhanghai.android.fastscroll.PopupTextProvider;
import app.popup.AppUtils;

public final class IndexLabelProvider implements PopupTextProvider {
    @Override
    public String getPopupText(int i) {
        return AppUtils.toKurdishDigits(i+1);
    }
}
