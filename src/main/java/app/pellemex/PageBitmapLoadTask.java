/*
 * Download listener for one missing page image. When the download finishes and the file is
 * present, it caches the new bitmap on the item and in AyahPellemexActivity.pageIcons at the same
 * index. It then redraws the page through PageImageLoadTask and tells the recycler the item
 * changed. Download errors do nothing.
 */
package app.pellemex;

import android.graphics.drawable.BitmapDrawable;

import app.cloud.QuranDatabase;
import app.model.IconCache;
import app.callback.Callback;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;

public final class PageBitmapLoadTask extends app.download.DownloadListener {
    public final FrogoRecyclerNotifyListener<IconCache> callback;
    public final int index;
    public final Callback onLoaded;
    public final IconCache item;

    public PageBitmapLoadTask(IconCache iconCache, int i, PageImageLoadTask pageImageLoadTask, FrogoRecyclerNotifyListener<IconCache> itemHolder) {
        this.item = iconCache;
        this.index = i;
        this.onLoaded = pageImageLoadTask;
        this.callback = itemHolder;
    }

    @Override
    public final void onDownloadComplete() {
        int i;
        IconCache iconCache = this.item;
        // The downloaded page image must be there; without it the page stays as it is.
        i = this.item.size;
        if (!QuranDatabase.hasPageImage(iconCache.size)) {
            return;
        }
        iconCache.bitmap = ((BitmapDrawable) QuranDatabase.getPageDrawable(i)).getBitmap();
        // Copying the bitmap into the shared list means a later rebind of this position finds it
        // and skips the download branch.
        AyahPellemexActivity.pageIcons.get(this.index).bitmap = iconCache.bitmap;
        this.onLoaded.execute();
        // This notify comes after the redraw and makes the recycler rebind the position with the
        // cached bitmap.
        this.callback.frogoNotifyItemChanged(iconCache, this.index);
    }

    @Override
    public final void onError(app.download.DownloadError error) {
    }
}
