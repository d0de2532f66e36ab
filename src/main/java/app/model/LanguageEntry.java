/*
 * A language option with a display name, a code and editable text, whose enabled state comes from
 * a stored flag.
 */
package app.model;

import app.popup.AppUtils;

public final class LanguageEntry {
    public LanguageEntry(String language, String code) {
        this(language, code, "");
    }

    public LanguageEntry(String language, String code, String text) {
        this.language = language;
        this.code = code;
        this.text = text;
    }

    public final String language;
    public final String code;
    public String text;

    public final boolean isLanguageEnabled() {
        // Only "sorani" and "badini" pass true as the default to AppUtils.getBoolean, under the
        // key "allah_name_lang_" plus the code.
        boolean defaultValue = code.equals("sorani") || code.equals("badini");
        return AppUtils.getBoolean("allah_name_lang_" + code, defaultValue);
    }

    @Override
    public final Object clone() {
        // Copies by building a new entry instead of calling Object.clone, so the class needs no
        // Cloneable.
        return new LanguageEntry(language, code, text);
    }

    /**
     * Because a String is compared through its own text, an entry with code "sorani" equals the
     * plain string "sorani".
     */
    @Override
    public final boolean equals(Object object) {
        // Matches code against another entry's code or the other object's toString, so a null argument throws.
        return (code.equals(object instanceof LanguageEntry ? ((LanguageEntry) object).code : object.toString()));
    }

}
