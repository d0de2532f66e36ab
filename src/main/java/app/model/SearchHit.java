/*
 * Mutable record of a search match with a span, text, tag, count, parent hit, timestamp and label.
 * Each constructor fills a different subset and leaves the rest at defaults.
 */
package app.model;

public final class SearchHit {
    public int start;
    public int end ;
    public String text;
    public String tag;
    public int count;
    public SearchHit parent;
    public long timestamp;
    public String label;

    public SearchHit() {
    }

    public SearchHit(int start, long timestamp) {
        this.start = start;
        this.timestamp = timestamp;
    }

    public SearchHit(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }
}
