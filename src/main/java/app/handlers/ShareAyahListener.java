/*
 * Builds share text for one item tied to the verse currently open in AhadithForAyahActivity and
 * passes it to AppUtils.shareText.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.AhadithForAyahActivity;

import app.cloud.QuranDatabase;
import app.model.ReaderPage;
import app.popup.AppUtils;

public final class ShareAyahListener implements android.view.View.OnClickListener {
    public final ReaderPage ayah;
    public final android.widget.TextView tafseerLabel;
    public ShareAyahListener(ReaderPage ayah, android.widget.TextView tafseerLabel) { this.ayah = ayah; this.tafseerLabel = tafseerLabel; }
    @Override public void onClick(android.view.View view) {
        // In order: a header with the item's surahName and the verse's surah name and number, the
        // verse Arabic, the item Arabic, the English only while tafseerLabel is visible, then the
        // transliteration, separated by blank lines.
        AppUtils.shareText("لە " + ayah.surahName + " دەربارەی سورەتی " + QuranDatabase.getSurahArabicName(AhadithForAyahActivity.surahNumber) + " ئایەتی " + AhadithForAyahActivity.ayahNumber + " : \n\n" + QuranDatabase.getVerseArabicText(AhadithForAyahActivity.surahNumber, AhadithForAyahActivity.ayahNumber) + "\n\n" + ayah.arabic + "\n\n" + (tafseerLabel.getVisibility() == android.view.View.VISIBLE ? ayah.english + "\n\n" : "") + ayah.transliteration + "");
    }
}
