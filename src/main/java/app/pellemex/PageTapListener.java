package app.pellemex;

import app.model.IconCache;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Holds the page item, its binder and its view for tap handling.
 */
public final class PageTapListener implements x6.f_2 {
    public final IconCache item;
    public final PageBinder owner;
    public final PhotoView view;

    public PageTapListener(IconCache iconCache, PageBinder pageBinder, PhotoView photoView) {
        this.owner = pageBinder;
        this.item = iconCache;
        this.view = photoView;
    }
}
