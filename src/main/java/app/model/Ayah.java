/*
 * Plain holder for one verse: its surah, text and translation, all null until assigned.
 */
package app.model;

public final class Ayah {

    public String surah;
    public String text;
    public String translation;
}
