package app.model;

/**
 * One page style of the style chooser: its title, its view mode type ("LIST", "MUS_HAF", "BOOK"),
 * the mushaf variant (1 pellemex, 2 text, 3 tajweed) and its index in the list.
 */
public final class SurahItem {
    public final String name;
    public final String type;
    public final int variant;
    public final int index;

    public SurahItem(String name, String type, int variant, int index) {
        this.name = name;
        this.type = type;
        this.variant = variant;
        this.index = index;
    }
}
