/*
 * Builds the fast-scroll popup label for a list position by mapping it to a page number through
 * pageList and reading that page's first and last ayah numbers.
 */
package app.pellemex;

import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;

import me.zhanghai.android.fastscroll.PopupTextProvider;

import java.util.ArrayList;

public final class PageTitleFormatter implements PopupTextProvider {
    @Override
    public final String getPopupText(int page) {
        ArrayList pageList = AyahPellemexTextActivity.pageList;
        // First ayah 5 and last ayah 12 append the range suffix; a page whose first and last
        // numbers match shows one number.
        return "پەڕەی " + pageList.get(page) + " | ئایەتی " + AyahPellemexTextActivity.pageToAyahs.get(pageList.get(page)).get(0).ayahNumber + (AyahPellemexTextActivity.pageToAyahs.get(pageList.get(page)).get(0).ayahNumber != AyahPellemexTextActivity.pageToAyahs.get(pageList.get(page)).get(AyahPellemexTextActivity.pageToAyahs.get(pageList.get(page)).size() - 1).ayahNumber ? " بۆ " + AyahPellemexTextActivity.pageToAyahs.get(pageList.get(page)).get(AyahPellemexTextActivity.pageToAyahs.get(pageList.get(page)).size() - 1).ayahNumber : "");
    }
}
