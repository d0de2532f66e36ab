/*
 * One reader page: an entries list created once with the page, plus several text fields and a
 * surah name that stay null until set.
 */
package app.model;

import java.util.ArrayList;

public final class ReaderPage {
    public final ArrayList<Highlight> entries;
    public String arabic;
    public String transliteration;
    public String english;
    public String kurdish;
    public String surahName;

    public ReaderPage() {
        entries = new ArrayList<>();
    }
}
