/*
 * Keeps the surah and ayah pickers in step with a search field. Each text change is read as an
 * English surah name, a surah number or an Arabic name. The surah picker is set to the match, and
 * the ayah picker's maximum becomes that surah's ayah count. Only onTextChanged does any work.
 */
package app.ui;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;

import app.cloud.QuranDatabase;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;
import logging.ErrorLogger;

public final class PickerSearchTextWatcher implements android.text.TextWatcher {

    public final MaterialNumberPicker surahPicker;
    public final MaterialNumberPicker ayahPicker;

    public PickerSearchTextWatcher(MaterialNumberPicker surahPicker, MaterialNumberPicker ayahPicker) {
        this.surahPicker = surahPicker;
        this.ayahPicker = ayahPicker;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, such as after the field is cleared, leaves both pickers as they are.
        if (s.length() > 0) {
            try {
                // The first character alone picks the mode. An ASCII letter such as "B" searches
                // the English name column. A digit parses the whole text as a number, so "18"
                // selects surah 18. Anything else searches the Arabic name column.
                if ((s.toString().charAt(0) >= 'a' && s.toString().charAt(0) <= 'z') || (s.charAt(0) >= 'A' && s.charAt(0) <= 'Z')) {
                    Cursor surah = QuranDatabase.searchSurahNumber(QuranDatabase.nameEnglishColumn, s.toString());
                    // Only the first matching row is used. If there is no row, reading it throws,
                    // the outer catch logs the exception, and the pickers stay unchanged.
                    surah.moveToNext();
                    int surahNo = surah.getInt(surah.getColumnIndex(QuranDatabase.surahNoColumn));
                    try {
                        surah.close();
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                    surahPicker.setValue(surahNo);
                } else {
                    if (Character.isDigit(s.toString().charAt(0))) {
                        surahPicker.setValue(Integer.parseInt(s.toString()));
                    } else {
                        Cursor surah = QuranDatabase.searchSurahNumber(QuranDatabase.nameArabicColumn, s.toString());
                        surah.moveToNext();
                        int surahNo = surah.getInt(surah.getColumnIndex(QuranDatabase.surahNoColumn));
                        try {
                            surah.close();
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                        surahPicker.setValue(surahNo);
                    }
                }
                // The maximum is taken from the picker's value after setValue, so it follows
                // whatever surah the picker actually holds.
                int ayahCount = QuranDatabase.getAyahCount(surahPicker.getValue());
                ayahPicker.setMaxValue(ayahCount);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
