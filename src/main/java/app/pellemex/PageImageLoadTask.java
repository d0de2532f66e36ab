/*
 * Callback that draws a page's cached bitmap into its PhotoView, passing it through
 * highlightBitmap first when highlighting is on. PageBinder runs it right after binding, and
 * PageBitmapLoadTask runs it again after a download.
 */
package app.pellemex;

import app.model.IconCache;
import app.popup.AppUtils;
import app.callback.Callback;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;
import com.github.chrisbanes.photoview.PhotoView;

public final class PageImageLoadTask extends Callback {
    public final PageBinder owner;
    public final PhotoView photoView;
    public final IconCache pageHolder;

    public PageImageLoadTask(IconCache iconCache, PageBinder pageBinder, PhotoView photoView) {
        this.owner = pageBinder;
        this.photoView = photoView;
        this.pageHolder = iconCache;
    }

    @Override
    public final void execute() {
        if (AppUtils.isHighlightEnabled()) {
            // pageHolder.bitmap is read when the callback runs, so a bitmap replaced after a
            // download is picked up.
            AyahPellemexActivity.setPageBitmap(this.photoView, AyahPellemexActivity.highlightBitmap(this.pageHolder.bitmap));
        } else {
            AyahPellemexActivity.setPageBitmap(this.photoView, this.pageHolder.bitmap);
        }
    }
}
