package app.model;

/**
 * One ayah's box on a mushaf page (ayah_info.db page_data_line): the ayah, the rectangle in page
 * image pixels and the value given as page (AyahPellemexActivity paints the box in it).
 */
public final class Highlight {
    public int surahId;
    public int verseId;
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;
    public int page;

    public Highlight() {
    }

    public Highlight(int page) {
        this.page = page;
    }
}
