/*
 * Worker that collects highlight line boxes for the current mushaf page. It queries quran.db for
 * ayahs on the selected page that have a my_events row of type 1, and gathers each ayah's line
 * boxes. It can also add the selected ayah's boxes. The boxes are appended to
 * AyahPellemexActivity.highlights, and then PellemexHighlightRefresh is posted to the UI thread.
 */
package app.pellemex;

import android.app.Activity;
import android.database.Cursor;

import app.cloud.QuranDatabase;
import logging.ErrorLogger;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;

import java.util.ArrayList;

public final class PageHighlightLoader implements Runnable {
    public final boolean highlightSelected;
    public final boolean refreshUi;

    public PageHighlightLoader(boolean highlightSelected) {
        this.highlightSelected = highlightSelected;
        // This is always true here, so every run ends with a posted page refresh.
        this.refreshUi = true;
    }

    @Override
    public final void run() {
        // The page is read once at the start, so later changes to selectedPage do not affect this
        // run.
        int page = AyahPellemexActivity.selectedPage;
        ArrayList arrayList = new ArrayList();
        if (QuranDatabase.ensureOpen(QuranDatabase.quranDb, "quran.db", 3)) {
            // Verses are joined to their my_events rows, so an ayah with two matching type-1
            // events adds its line boxes twice.
            String format = String.format("SELECT e.surah_no as surah_id, e.verse_id FROM quran q JOIN my_events e ON q.surah_id = e.surah_no AND q.verse_id = e.verse_id WHERE q.page = %s AND e.type = %s;", new Object[]{AppUtils.toSqlValue(Integer.valueOf(page)), AppUtils.toSqlValue(Integer.valueOf(1))});
            Cursor cursor = QuranDatabase.quranDb.rawQuery(format, null);
            while (cursor.moveToNext()) {
                arrayList.addAll(app.azkar.ui.AppUtils.queryPageLines(cursor.getInt(cursor.getColumnIndex("surah_id")), cursor.getInt(cursor.getColumnIndex("verse_id")), -65536));
            }
            try {
                cursor.close();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        } else {
            // If quran.db cannot be opened, an error message is shown and only the selected-ayah
            // pass below can still add boxes.
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0642\u0648\u0631\u0626\u0627\u0646 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        }
        // Nothing is cleared here; RecyclerSettleTask clears highlights before it starts this
        // loader. The selected ayah's boxes are added before the event boxes and with a different
        // color argument.
        if (this.highlightSelected && AyahPellemexActivity.selectedAyah > 0) {
            AyahPellemexActivity.highlights.addAll(app.azkar.ui.AppUtils.queryPageLines(AyahPellemexActivity.selectedSurah, AyahPellemexActivity.selectedAyah, -65281));
        }
        if (arrayList.size() > 0) {
            AyahPellemexActivity.highlights.addAll(arrayList);
        }
        if (this.refreshUi) {
            ((Activity) AppUtils.context).runOnUiThread(new PellemexHighlightRefresh());
        }
    }
}
