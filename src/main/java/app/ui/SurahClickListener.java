/*
 * Opens search results for the bound item's word, searching only the Quran and tafseer sections
 * and with exact matching off. Any exception from opening the results is logged rather than thrown
 * out of the click handler.
 */
package app.ui;

import android.view.View;

import java.text.SimpleDateFormat;

import logging.ErrorLogger;
import app.model.AyahItem;
import app.popup.AppGlobals;

public final class SurahClickListener implements View.OnClickListener {
    public final AyahItem chapter;

    public SurahClickListener(final AyahItem chapter) {
        this.chapter = chapter;
    }

    @Override
    public void onClick(View v) {
        try {
            SimpleDateFormat dateFormat = AppGlobals.slashDateFormat;
            AyahItem item = this.chapter;
            String surahQuery = item.word;
            // The flags follow SearchAction's order: Quran, tafseer, translation, Arabic, English,
            // Kurdish, books, exact match.
            NavigationHelper.openSearchResults(surahQuery, true, true, false,
                    false, false, false, false, false);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }
}
