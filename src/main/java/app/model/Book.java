package app.model;

/**
 * One book of the bookstore (tn_books.db book_data), read by azkar AppUtils.readBookFromCursor.
 * uniqueText is also the file name of its PDF and cover in the "books" folder.
 */
public final class Book {
    public String uniqueText;
    public long favTime;
    public String title;
    public String writer;
    public String extraText;
    public int pageCount;
    public int atPage;
    public String backgroundColorCode;
    public String textColorCode;
    public String url;
    public String urlCover;
}
