/*
 * Click handler for one Arabic font option in ImageFromAyahActivity: applies its typeface to the
 * ayah and whatAyah labels, records the font name, and redraws the font list so it reflects the
 * new choice.
 */
package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

import app.cloud.QuranDatabase;
import app.fonts.FontEntry;
import logging.ErrorLogger;

public final class ArabicFontListener implements View.OnClickListener {
    public final FontEntry option;
    public ArabicFontListener(FontEntry option) { this.option = option; }
    @Override
    public void onClick(android.view.View view) {
        ImageFromAyahActivity.ayahLabel.setTypeface(option.typeface);
        ImageFromAyahActivity.whatAyahLabel.setTypeface(option.typeface);
        ImageFromAyahActivity.ayahFontName = option.name;
        // Refreshes only when both numbers are set (-1 means unset) and the label still contains
        // that verse's Arabic text, so a label showing other text keeps what it shows.
        if (ImageFromAyahActivity.ayahNumber != -1 && ImageFromAyahActivity.surahNumber != -1) {
            if (ImageFromAyahActivity.ayahLabel.getText().toString().contains(QuranDatabase.getVerseArabicText(ImageFromAyahActivity.surahNumber, ImageFromAyahActivity.ayahNumber))) {
                ImageFromAyahActivity.refreshAyahViews();
            }
        }
        // Adapter errors are logged rather than thrown, so the font already applied stays in
        // place.
        try { ImageFromAyahActivity.arabicFontList.getAdapter().notifyDataSetChanged(); } catch (Exception ex) { ErrorLogger.log(ex); }
    }
}
