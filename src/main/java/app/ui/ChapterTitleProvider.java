/*
 * Supplies the fast-scroll popup label: the formatted one-based position followed by the item's
 * word, so index 0 shows the number 1 and the first word.
 */
package app.ui;

import app.model.AyahItem;
import app.popup.AppUtils;

import me.zhanghai.android.fastscroll.PopupTextProvider;

public final class ChapterTitleProvider implements PopupTextProvider {
    public final ChapterListUiUpdate uiUpdate;

    public ChapterTitleProvider(ChapterListUiUpdate uiUpdate) {
        this.uiUpdate = uiUpdate;
    }

    @Override
    public String getPopupText(int index) {
        return AppUtils.formatNumber(index + 1) + " " + ((AyahItem) uiUpdate.task.controller.chapters.get(index)).word;
    }
}
