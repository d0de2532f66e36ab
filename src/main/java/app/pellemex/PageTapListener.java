/*
 * Tap handler that PageBinder attaches to each page's PhotoView. It uses the bound IconCache's
 * bitmap size and its page number, held in the size field, to find a line box in ayah_info.db. The
 * hit is then stored in AyahPellemexActivity's shared selection.
 */
package app.pellemex;

import android.database.Cursor;
import android.widget.ImageView;

import app.cloud.QuranDatabase;
import app.model.IconCache;
import app.ui.NavigationHelper;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

public final class PageTapListener implements OnPhotoTapListener {
    public final IconCache item;
    public final PageBinder owner;
    public final PhotoView view;

    public PageTapListener(IconCache iconCache, PageBinder pageBinder, PhotoView photoView) {
        this.owner = pageBinder;
        this.item = iconCache;
        this.view = photoView;
    }

    /**
     * x and y are fractions of the page image, while the page_data_line boxes are in image
     * pixels. A tap inside an ayah's box selects that ayah and opens its sheet.
     */
    @Override
    public final void onPhotoTap(ImageView imageView, float x, float y) {
        // Without a cached bitmap there is no pixel scale, and without the database there are no
        // boxes, so either case ignores the tap.
        if (item.bitmap == null || !QuranDatabase.ensureOpen(QuranDatabase.ayahInfoDb, "ayah_info.db", 3)) {
            return;
        }
        // Example: x = 0.5 on a 1000 px wide bitmap gives px 500; fractions are truncated toward
        // zero.
        String px = String.valueOf((int) (x * item.bitmap.getWidth()));
        String py = String.valueOf((int) (y * item.bitmap.getHeight()));
        // The table name starts with the pellemex style, so each style reads its own box table.
        // The page and coordinates are bound as query parameters.
        Cursor cursor = QuranDatabase.ayahInfoDb.rawQuery("SELECT surah_id, verse_id FROM " + QuranDatabase.getPellemexStyle()
                + "page_data_line WHERE page_number = ? AND min_x <= ? AND max_x >= ? AND min_y <= ? AND max_y >= ? LIMIT 1",
                new String[]{String.valueOf(item.size), px, px, py, py});
        // A tap between lines or in a margin matches no row and leaves the selection unchanged.
        if (cursor.moveToNext()) {
            AyahPellemexActivity.selectedSurah = cursor.getInt(0);
            AyahPellemexActivity.selectedAyah = cursor.getInt(1);
            NavigationHelper.showAyahBottomSheet(AyahPellemexActivity.selectedSurah, AyahPellemexActivity.selectedAyah, null, false);
        }
        cursor.close();
    }
}
