/*
 * Turns off the list's auto-scroll and opens the word-by-word view for the surah and ayah number
 * of the item given at construction.
 */
package app.ayah;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;

import app.popup.AppUtils;
import app.ui.NavigationHelper;

public final class AyahWordsClickListener implements View.OnClickListener {

    public final AyahItem ayah;

    public AyahWordsClickListener(final AyahItem item) {
        ayah = item;
    }

    @Override
    public void onClick(final View v) {
        AyahListActivity.autoScroll = false;
        NavigationHelper.showWordByWord(AppUtils.context, ayah.surah, ayah.ayahNumber);
    }
}
