package app.fonts;

import android.graphics.Typeface;

/**
 * One font of the AppUtils font maps: its resource name, the loaded typeface, its script type
 * ("arabic" for Quran text, "kurdi" for tafseer text) and whether it can show tafseer text.
 */
public final class FontEntry {
    public final String name;
    public final Typeface typeface;
    public final String type;
    public final boolean supportsTafseer;

    public FontEntry(String name, Typeface typeface, String type) {
        this.name = name;
        this.typeface = typeface;
        this.type = type;
        this.supportsTafseer = "kurdi".equals(type);
    }
}
