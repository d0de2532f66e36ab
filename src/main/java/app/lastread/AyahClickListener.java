/*
 * Opens the reading screen for one last-read row when it is tapped. The screen is chosen from
 * AppUtils.getViewMode(), and the row's TimeRange fields are passed as extras whose meaning
 * depends on that mode. In LIST mode they are surah and ayah, in MUS_HAF mode page and surah, and
 * in BOOK mode surah and page. The activity is started from AppUtils.context, which therefore has
 * to be an Activity.
 */
package app.lastread;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.cloud.QuranDatabase;

import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahBookActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;

import app.popup.AppUtils;

public final class AyahClickListener implements View.OnClickListener {
    public final LastReadAdapter adapter;
    public final int position;

    /**
     * Only the adapter and index are kept; the item is read from adapter.items at click time, so
     * it reflects the list as it is then.
     */
    public AyahClickListener(LastReadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LastReadAdapter lastReadAdapter = this.adapter;
        int itemPosition = this.position;
        // Cleared on every tap, whatever the view mode.
        AppUtils.savedScrollState = null;
        Intent intent = null;
        if (AppUtils.getViewMode() == AppUtils.ViewMode.LIST) {
            Intent intent2 = new Intent(AppUtils.context, AyahListActivity.class);

            intent2.putExtra("selected_surah", (lastReadAdapter.items.get(itemPosition)).minutes);
            intent2.putExtra("selected_ayah", (lastReadAdapter.items.get(itemPosition)).seconds);
            intent = intent2;
        } else if (AppUtils.getViewMode() == AppUtils.ViewMode.MUS_HAF) {
            // The mushaf mode has two activities, picked by QuranDatabase.isTextPellemex().
            if (QuranDatabase.isTextPellemex()) {
                intent = new Intent(AppUtils.context, AyahPellemexTextActivity.class);
            } else {
                intent = new Intent(AppUtils.context, AyahPellemexActivity.class);
            }
            intent.putExtra("selected_page", lastReadAdapter.items.get(itemPosition).minutes);
            // The surah extra is added only for a seconds value from 2 to 114; for example 1, 0 or
            // 115 leaves it out and only the page is passed.
            if (lastReadAdapter.items.get(itemPosition).seconds != 0 && (lastReadAdapter.items.get(itemPosition)).seconds <= 114 && (lastReadAdapter.items.get(itemPosition)).seconds > 1) {
                intent.putExtra("selected_surah", lastReadAdapter.items.get(itemPosition).seconds);
            }
            intent.putExtra("jump_to_page", true);

        } else if (AppUtils.getViewMode() == AppUtils.ViewMode.BOOK) {
            intent = new Intent(AppUtils.context, AyahBookActivity.class);

            // The title is derived from minutes through QuranDatabase, while seconds is passed on
            // as the page.
            intent.putExtra("unique_title", QuranDatabase.getSurahUniqueTitle(lastReadAdapter.items.get(itemPosition).minutes));
            intent.putExtra("selected_page", lastReadAdapter.items.get(itemPosition).seconds);
        }
        ((Activity) AppUtils.context).startActivity(intent);
    }
}
