/*
 * Plain value, name and length record; the int constructor ignores its argument.
 */
package app.model;

public final class WordRecord {
    public String value;
    public String name;
    public int length ;

    public WordRecord() {
    }

    public WordRecord(int ignored) {
    }
}
