/*
 * Mutable holder for one ayah row, with its text, translation entries, note, page, hadith count
 * and bookmark flag; the list adapter and its click listeners read and update these fields.
 */
package app.ayah;

import java.util.ArrayList;

import app.popup.AppUtils;
import app.tafseer.TafseerEntry;

public final class AyahItem {
    public String arabicText;
    public String hadithText;
    public ArrayList<TafseerEntry> translations;
    public int surah;
    public int ayahNumber;
    public String note;
    public String transliteration;
    public int page;
    public int hadithCount = 0;
    public boolean bookmarked;
    public AppUtils.ViewMode mode;

    public AyahItem() {
    }

    public AyahItem(int unused) {
    }
}
