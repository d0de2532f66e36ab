/*
 * Plain holder for page metadata: order, title, name, page count and start, a list of
 * LanguageEntry verses, and a timestamp.
 */
package app.model;

import java.util.ArrayList;

public final class PageInfo {

    public int order;
    public String title;
    public String name;
    public int pageCount;
    public int startPage;
    public ArrayList<LanguageEntry> verses;
    public long timestamp;
}
