/*
 * Builds a plain-text export of a verse range from one surah, shares it, then closes the dialog.
 * The range comes from the seek bar, and the sources come from the translation switches in
 * tagsLayout and the four tafsir switches. One query selects the range from the Arabic database
 * and from every translation database, and the rows are walked together. Each verse's block holds
 * an optional verse number, the Arabic text, then each checked source in a fixed order.
 */
package app.ui;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.ayah.AyahItem;
import app.cloud.QuranDatabase;
import logging.ErrorLogger;
import app.popup.AppUtils;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.flexbox.FlexboxLayout;

public final class ExportVersesClickListener implements View.OnClickListener {
    public final CrystalRangeSeekbar rangeSeekbar;
    public final FlexboxLayout tagsLayout;
    public final SwitchCompat firstTafsirSwitch;
    public final SwitchCompat secondTafsirSwitch;
    public final SwitchCompat thirdTafsirSwitch;
    public final SwitchCompat fourthTafsirSwitch;
    public final int surahNumber;
    public final Dialog dialog;

    public ExportVersesClickListener(CrystalRangeSeekbar rangeSeekbar, FlexboxLayout tagsLayout, SwitchCompat firstTafsirSwitch, SwitchCompat secondTafsirSwitch, SwitchCompat thirdTafsirSwitch, SwitchCompat fourthTafsirSwitch, int surahNumber, Dialog dialog) {
        this.rangeSeekbar = rangeSeekbar;
        this.tagsLayout = tagsLayout;
        this.firstTafsirSwitch = firstTafsirSwitch;
        this.secondTafsirSwitch = secondTafsirSwitch;
        this.thirdTafsirSwitch = thirdTafsirSwitch;
        this.fourthTafsirSwitch = fourthTafsirSwitch;
        this.surahNumber = surahNumber;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CrystalRangeSeekbar rangeSeekbar = this.rangeSeekbar;
        // The range is the distance between the thumbs, not the verse count: 1 to 31 gives 30 and
        // passes, though it covers 31 verses.
        int range = Math.abs(rangeSeekbar.getSelectedMaxValue().intValue() - rangeSeekbar.getSelectedMinValue().intValue());

        if (range > 30) {
            app.azkar.ui.AppUtils.showWarningMessage("تەنها 30 ئایەت ڕێگە پێدراوە.");
            return;
        }

        StringBuffer sb = new StringBuffer();

        // number of selected sources to export beside the Arabic text
        int dbCount = 0;
        // Switch i in tagsLayout is read as the switch for translation i, so the layout's first
        // translations.size() children must be SwitchCompat views in that order.
        for (int i = 0; i < QuranDatabase.translations.size(); i++) {
            if (((SwitchCompat) tagsLayout.getChildAt(i)).isChecked()) {
                dbCount += 1;
            }
        }

        // dbCount shapes the layout below. A value of 0 means Arabic only, 1 prints the lone
        // source with no heading, and 2 or more add a heading and a blank line for each source.
        if (firstTafsirSwitch.isChecked()) {
            dbCount += 1;
        }
        if (secondTafsirSwitch.isChecked()) {
            dbCount += 1;
        }
        if (thirdTafsirSwitch.isChecked()) {
            dbCount += 1;
        }
        if (fourthTafsirSwitch.isChecked()) {
            dbCount += 1;
        }

        // The surah and verse bounds are written into the SQL text through formatNumber, and
        // BETWEEN includes both ends.
        String query = String.format("SELECT * FROM quran WHERE %s=%s AND %s BETWEEN %s AND %s",
                QuranDatabase.surahIdColumn, AppUtils.formatNumber(surahNumber),
                QuranDatabase.verseIdColumn, AppUtils.formatNumber(rangeSeekbar.getSelectedMinValue().intValue()),
                AppUtils.formatNumber(rangeSeekbar.getSelectedMaxValue().intValue()));
        // first cursor reads the Arabic text, the others read the translation databases
        Cursor[] cursors = new Cursor[1 + QuranDatabase.translations.size()];
        cursors[0] = QuranDatabase.quranDb.rawQuery(query, null);
        // Every translation database receives the same query, so its rows line up with the Arabic
        // rows by position.
        for (int i = 1; i < cursors.length; i++) {
            cursors[i] = QuranDatabase.translations.get(i - 1).database.rawQuery(query, null);
        }

        // The header holds the surah name and first verse, followed by -last when the range spans
        // more than one verse, for example 2-5.
        sb.append("سورة " + QuranDatabase.getSurahArabicName(surahNumber) + " - اية " + rangeSeekbar.getSelectedMinValue().intValue());
        if (rangeSeekbar.getSelectedMinValue().intValue() != rangeSeekbar.getSelectedMaxValue().intValue()) {
            sb.append("-" + rangeSeekbar.getSelectedMaxValue().intValue());
        }
        sb.append("\n");

        // Each translation cursor advances once per Arabic row so that buildVerse reads matching
        // rows; null cursors are skipped.
        while (cursors[0].moveToNext()) {
            for (int i = 1; i < cursors.length; i++) {
                if (cursors[i] != null) {
                    cursors[i].moveToNext();
                }
            }

            AyahItem row = QuranDatabase.buildVerse(cursors, null);

            // Verse numbers prefix each verse only in multi-verse exports.
            if (rangeSeekbar.getSelectedMinValue().intValue() != rangeSeekbar.getSelectedMaxValue().intValue()) {
                sb.append("(" + row.ayahNumber + ") ");
            }
            sb.append(row.arabicText + "\n");
            if (dbCount >= 1) {
                sb.append("\n");
            }
            // Translation text is fetched again for each checked switch through getVerseText
            // instead of being read from row.
            for (int i = 0; i < QuranDatabase.translations.size(); i++) {
                if (((SwitchCompat) (tagsLayout.getChildAt(i))).isChecked()) {

                    if (dbCount > 1) {
                        // The transliteration gets its name alone as a heading, without the tafsir
                        // prefix.
                        if (!QuranDatabase.translations.get(i).table.equals("kurdish_transliteration.db")) {
                            sb.append("تەفسیری ");
                        }
                        sb.append(QuranDatabase.translations.get(i).name + "\n");
                    }

                    String ayahTextToWrite = QuranDatabase.getVerseText(QuranDatabase.translations.get(i), row.surah, row.ayahNumber, true).trim() + "\n";
                    // The transliteration text carries HTML. Spans and opening paragraph tags are
                    // dropped, closing paragraph tags become newlines, and colored span openers
                    // with up to ten characters of color are removed, so <p><span>ab</span></p>
                    // becomes ab plus two newlines.
                    if (QuranDatabase.translations.get(i).table.equals("kurdish_transliteration.db")) {
                        ayahTextToWrite = ayahTextToWrite.replace("<span>", "")
                                .replace("</span>", "")
                                .replace("<p>", "")
                                .replace("</p>", "\n")
                                .replaceAll("<span style=\"color: .{0,10};\">", "");
                    }

                    sb.append(ayahTextToWrite);
                    if (dbCount > 1) {
                        sb.append("\n");
                    }
                }
            }

            if (firstTafsirSwitch.isChecked()) {
                if (dbCount > 1) {
                    sb.append("تەفسیری ئاسان \n");
                }
                sb.append(QuranDatabase.getAsanTranslation(row.surah, row.ayahNumber).trim() + "\n");
                if (dbCount > 1) {
                    sb.append("\n");
                }
            }

            if (secondTafsirSwitch.isChecked()) {
                if (dbCount > 1) {
                    sb.append("پوختەی تەفسیر \n");
                }
                sb.append(QuranDatabase.getPuxtaTranslation(row.surah, row.ayahNumber).trim() + "\n");
                if (dbCount > 1) {
                    sb.append("\n");
                }
            }

            if (thirdTafsirSwitch.isChecked()) {
                if (dbCount > 1) {
                    sb.append("تەفسیری ڕامان \n");
                }
                sb.append(QuranDatabase.getRamanTranslation(row.surah, row.ayahNumber).trim() + "\n");
                if (dbCount > 1) {
                    sb.append("\n");
                }
            }

            if (fourthTafsirSwitch.isChecked()) {
                // Unlike the other three tafsirs, this heading is written whatever dbCount is.
                sb.append("تەفسیری سەناهی\n");
                sb.append(QuranDatabase.getSanahiTranslation(row.surah, row.ayahNumber).trim() + "\n");
                if (dbCount > 1) {
                    sb.append("\n");
                }
            }

            sb.append("\n");
        }

        // A failure while closing is logged, and the text is still shared.
        try {
            cursors[0].close();
            cursors[1].close();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        AppUtils.shareText("" + sb.toString());
        dialog.dismiss();
    }
}
