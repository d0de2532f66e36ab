/*
 * Holds one language item: an id, its names in four languages keyed by "ckb", "ar", "fa" and "en",
 * and an optional label, parent link and index. localizedName maps one of those four codes to a
 * display name.
 */
package app.azkar.audio;

import java.util.HashMap;

public final class LanguageEntry {
    public final int id;
    public final String kurdishName;
    public final String arabicName;
    /**
     * volatile, so a change made on one thread is seen by other threads; both constructors set it
     * to false.
     */
    public volatile boolean ready;
    public String label;
    /**
     * Each constructor fills this map; the Persian and English names are kept only here and not in
     * their own fields.
     */
    public final HashMap<String, String> translations = new HashMap<>();
    public LanguageEntry parent;
    public int index;

    // Returns the language's name written in Kurdish.
    public static String localizedName(String languageCode) {
        // Lowercasing lets "EN" match "en"; a null code throws NullPointerException.
        languageCode = languageCode.toLowerCase();
        switch (languageCode) {
            case "ckb":
                return "\u0643\u0648\u0631\u062f\u06cc \u0646\u0627\u0648\u06d5\u0646\u062f\u06cc";
            case "ar":
                return "\u0639\u06d5\u0631\u06d5\u0628\u06cc";
            case "fa":
                return "\u0641\u0627\u0631\u0633\u06cc";
            case "en":
                return "\u0626\u06cc\u0646\u06af\u0644\u06cc\u0632\u06cc";
        }
        // Any code other than the four listed falls through to an empty string.
        return "";
    }

    public LanguageEntry(int id, String kurdishName, String arabicName, String persianName, String englishName, String label, LanguageEntry parent) {
        this.id = id;
        this.kurdishName = kurdishName;
        this.arabicName = arabicName;
        this.label = label;
        this.parent = parent;
        this.translations.clear();
        this.translations.put("ckb", kurdishName);
        this.translations.put("ar", arabicName);
        this.translations.put("fa", persianName);
        this.translations.put("en", englishName);
        this.ready = false;
    }

    /**
     * This form leaves label and parent null and index at 0.
     */
    public LanguageEntry(int id, String kurdishName, String arabicName, String persianName, String englishName) {
        this.id = id;
        this.kurdishName = kurdishName;
        this.arabicName = arabicName;
        this.translations.clear();
        this.translations.put("ckb", kurdishName);
        this.translations.put("ar", arabicName);
        this.translations.put("fa", persianName);
        this.translations.put("en", englishName);
        this.ready = false;
    }
}
