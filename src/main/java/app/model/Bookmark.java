/*
 * Plain holder for a saved page: its url, its title and a time value.
 */
package app.model;

public final class Bookmark {
    public String url;
    public String title;
    public long time;
}
