/*
 * Supplies the fast-scroll popup text: the id of the item at the given list position.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import me.zhanghai.android.fastscroll.PopupTextProvider;

public final class ZikrTitleProvider implements PopupTextProvider {
    @Override
    public String getPopupText(int position) {
        return AzkarExpandedActivity.zikrList.get(position).id + "";
    }
}
