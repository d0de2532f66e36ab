package app.tafseer;

/**
 * One tafseer (translation) text of an ayah together with the tafseer's name.
 */
public final class TafseerEntry {
    public final String name;
    public final String text;

    public TafseerEntry(String name, String text) {
        this.name = name;
        this.text = text;
    }
}
