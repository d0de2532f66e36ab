/*
 * Binds one mushaf page into a PhotoView in the page list. Each IconCache carries the page number
 * in its size field and a cached bitmap. When no bitmap is cached, the stored page drawable is
 * shown at once. The page then either reads the local image or, if that image is absent and the
 * device is online, downloads it and lets PageBitmapLoadTask finish the item. Last, it attaches
 * PageTapListener for ayah selection and runs PageImageLoadTask to draw the bitmap.
 */
package app.pellemex;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.cloud.QuranDatabase;
import app.download.Downloader;
import app.model.IconCache;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.noor.tafseer.mod.R;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;

public final class PageBinder implements IFrogoViewAdapter<IconCache> {
    public final AyahPellemexActivity activity;

    public PageBinder(AyahPellemexActivity ayahPellemexActivity) {
        this.activity = ayahPellemexActivity;
    }

    @Override
    public final void setupInitComponent(View view, IconCache obj, int i, FrogoRecyclerNotifyListener<IconCache> itemHolder) {
        Drawable drawable;
        IconCache iconCache = (IconCache) obj;
        PhotoView photoView = (PhotoView) view.findViewById(R.id.imgPage);
        // Built first so one redraw callback serves both the immediate draw below and the refresh
        // after a download.
        PageImageLoadTask pageImageLoadTask = new PageImageLoadTask(iconCache, this, photoView);
        // A cached bitmap skips all loading and goes straight to the tap listener and the redraw.
        if (iconCache.bitmap == null) {
            int i3 = iconCache.size;
            // The page drawable is set and filtered on the view right away, and its bitmap is
            // cached on the item.
            drawable = QuranDatabase.getPageDrawable(i3);
            ((PhotoView) AyahPellemexActivity.photoViewClass.cast(photoView)).setImageDrawable(drawable);
            AyahPellemexActivity.applyImageFilter(photoView);
            iconCache.bitmap = ((BitmapDrawable) QuranDatabase.getPageDrawable(i3)).getBitmap();
            int i4 = iconCache.size;
            // When offline, no download starts and the item keeps the bitmap cached above.
            if (!QuranDatabase.hasPageImage(i4)) {
                // Page image is missing locally, download it when online
                if (AppUtils.checkOnline("\u0647\u06ce\u06b5\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5!")) {
                    // The file name is the pellemex style prefix plus a three-digit page number:
                    // page 7 gives page007.png.
                    Downloader.download("images", String.format(QuranDatabase.getPellemexStyle().concat("page%03d.png"), new Object[]{Integer.valueOf(i4)}), new PageBitmapLoadTask(iconCache, i, pageImageLoadTask, itemHolder));
                }
            } else {
                // The bitmap is read again and copied into AyahPellemexActivity.pageIcons at this
                // position, so the shared list and the bound item hold the same bitmap.
                iconCache.bitmap = ((BitmapDrawable) QuranDatabase.getPageDrawable(i4)).getBitmap();
                AyahPellemexActivity.pageIcons.get(i).bitmap = iconCache.bitmap;
            }
        }
        photoView.setOnPhotoTapListener(new PageTapListener(iconCache, this, photoView));
        // This runs at once with whatever bitmap is cached. If a download is under way,
        // PageBitmapLoadTask runs it again when the file arrives.
        pageImageLoadTask.execute();
    }

    /**
     * Item clicks and long clicks are ignored; taps on the page go to PageTapListener on the
     * PhotoView.
     */
    @Override
    public final void onItemClicked(IconCache obj) {
        IconCache iconCache = (IconCache) obj;
    }

    @Override
    public final void onItemLongClicked(IconCache obj) {
        IconCache iconCache = (IconCache) obj;
    }
}
