/*
 * Plain holder for a named note value with its position and description.
 */
package app.model;

public final class Note {
    public int position;
    public String description;
    public String name;
    public String value;
}
