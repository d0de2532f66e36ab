package models;

/**
 * One azkar chapter (prayertimes.db azkar_chapters): its id, its title in Kurdish (ckb), Arabic,
 * English and Persian, and when it was marked favourite (0 = not).
 */
public final class AzkarChapter {
    public final int id;
    public final String ckb;
    public final String ar;
    public final String en;
    public final String fa;
    public long favTime;

    public AzkarChapter(int id, String ckb, String ar, String en, String fa, long favTime) {
        this.id = id;
        this.ckb = ckb;
        this.ar = ar;
        this.en = en;
        this.fa = fa;
        this.favTime = favTime;
    }
}
