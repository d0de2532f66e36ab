/*
 * Stops auto-scroll and opens the ayah bottom sheet for the row's item. When the sheet calls
 * onDone, its result becomes the item's bookmark flag and the row's label and icon are restyled.
 */
package app.ayah;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;

import app.callback.Callback;
import app.ui.NavigationHelper;

public final class ToggleBookmarkClickListener implements View.OnClickListener {
    public final AyahItem ayah;
    public final int position;
    public final TextView surahLabel;
    public final ImageView bookmarkIcon;

    public ToggleBookmarkClickListener(final AyahItem item, final int p, final TextView sl, final ImageView bi) {
        ayah = item;
        position = p;
        surahLabel = sl;
        bookmarkIcon = bi;
    }

    @Override
    public void onClick(final View v) {
        AyahListActivity.autoScroll = false;
        NavigationHelper.showAyahBottomSheet(ayah.surah, ayah.ayahNumber, new Callback() {
            @Override
            public void onDone() {
                // The result is cast to Boolean, so it must hold a Boolean before onDone runs; a
                // null would throw when unboxed.
                ayah.bookmarked = (Boolean) result;
                AyahListAdapter.updateBookmarkIcon(position, surahLabel, bookmarkIcon);
            }
        }, false);
    }
}
