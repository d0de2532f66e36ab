package app.pellemex;

import android.graphics.drawable.BitmapDrawable;

import app.cloud.QuranDatabase;
import app.model.IconCache;
import app.task.Callback;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;

import n6.b_2$a;

public final class PageBitmapLoadTask extends android.support.v4.media.a_2 {
    public final n6.a_2 callback;
    public final int index;
    public final Callback onLoaded;
    public final IconCache item;

    public PageBitmapLoadTask(IconCache iconCache, int i, PageImageLoadTask pageImageLoadTask, b_2$a itemHolder) {
        super(0);
        this.item = iconCache;
        this.index = i;
        this.onLoaded = pageImageLoadTask;
        this.callback = itemHolder;
    }

    @Override
    public final void I() {
        int i;
        IconCache iconCache = this.item;
        // Wait until the downloaded page image is available
        do {
            i = this.item.size;
        } while (!QuranDatabase.hasPageImage(iconCache.size));
        // The bitmap is stored on this item and on the shared page list entry at index.
        iconCache.bitmap = ((BitmapDrawable) QuranDatabase.getPageDrawable(i)).getBitmap();
        AyahPellemexActivity.pageItems.get(this.index).bitmap = iconCache.bitmap;
        // The page is redrawn before the callback is told that the item at index has loaded.
        this.onLoaded.execute();
        this.callback.a(this.index, iconCache);
    }

    @Override
    public final void J(y5.a_2 error) {
    }
}
