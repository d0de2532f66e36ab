/*
 * Toggles one ayah's bookmark in the database and shows a success or removed message. It then
 * writes the new state into the shared adapter list and restyles the row's label and icon.
 */
package app.ayah;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.noor.tafseer.mod.R;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;

public final class BookmarkClickListener implements View.OnClickListener {

    public final AyahItem ayah;
    public final int position;
    public final TextView surahLabel;
    public final ImageView bookmarkIcon;

    public BookmarkClickListener(final AyahItem item, final int p, final TextView sl, final ImageView bi) {
        ayah = item;
        position = p;
        surahLabel = sl;
        bookmarkIcon = bi;
    }

    @Override
    public void onClick(final View v) {
        Drawable d;
        // The returned flag is taken as the new state: true shows the success message, false the
        // red message with the close icon.
        boolean isBookmark = QuranDatabase.toggleEventForType(AppUtils.ViewMode.LIST, ayah.surah, ayah.ayahNumber);
        if (isBookmark) {
            app.azkar.ui.AppUtils.showSuccessMessage("\u0632\u06cc\u0627\u062f\u0643\u0631\u0627 \u0628\u06c6 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
        } else {
            d = ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_close);
            app.azkar.ui.AppUtils.showMessage(ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen), d,
                    "\u0644\u0627\u062f\u0631\u0627 \u0644\u06d5 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
        }
        // The item is updated through the static list at the stored position, not through the ayah
        // field, so that position must still match the row; updateBookmarkIcon reads the same
        // entry.
        AyahListAdapter.ayahs.get(position).bookmarked = isBookmark;
        AyahListAdapter.updateBookmarkIcon(position, surahLabel, bookmarkIcon);
    }
}
