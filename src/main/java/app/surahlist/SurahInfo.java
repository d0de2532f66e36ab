package app.surahlist;

/**
 * One surah of the surah list (quran.db surah_name): its ayah count, number, unique title (also the
 * file name of its PDF), Arabic name, English meaning and place of revelation.
 */
public final class SurahInfo {
    public final int ayahCount;
    public final int number;
    public final String uniqueTitle;
    public final String name;
    public final String titleEn;
    public final String place;

    public SurahInfo(int ayahCount, int number, String uniqueTitle, String name, String titleEn, String place) {
        this.ayahCount = ayahCount;
        this.number = number;
        this.uniqueTitle = uniqueTitle;
        this.name = name;
        this.titleEn = titleEn;
        this.place = place;
    }
}
