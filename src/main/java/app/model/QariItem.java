package app.model;

/**
 * One azan sound of the azan picker: its display name and its file name (in the "azan" folder, on
 * the server, or a raw resource).
 */
public final class QariItem {
    public String name;
    public String fileName;
}
