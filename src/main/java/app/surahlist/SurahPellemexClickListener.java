/*
 * Opens the surah at the clicked position in one of two page activities, depending on the
 * QuranDatabase setting. Both launches carry the surah number and the page of its first verse;
 * only the target activity differs.
 */
package app.surahlist;

import android.content.Intent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;

/**
 * Opens the pellemex view, choosing the text or image activity by the stored setting.
 */
public final class SurahPellemexClickListener implements View.OnClickListener {

    public final SurahAdapter adapter;
    public final int position;

    public SurahPellemexClickListener(SurahAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The setting is read on every click, so a change takes effect without rebinding the list.
        if (QuranDatabase.isTextPellemex()) {
            Intent intent = new Intent(AppUtils.context, AyahPellemexTextActivity.class);
            intent.putExtra("selected_surah", adapter.items.get(position).number);
            // Verse 1 is used so the reader opens on the page where the surah begins; for surah 2,
            // this is getVersePage(2, 1).
            intent.putExtra("selected_page", QuranDatabase.getVersePage(adapter.items.get(position).number,1));
            AppUtils.context.startActivity(intent);
        } else {
            Intent intent = new Intent(AppUtils.context, AyahPellemexActivity.class);
            intent.putExtra("selected_surah", adapter.items.get(position).number);
            // Same extras as the text branch, so both activities receive the same starting surah
            // and page.
            intent.putExtra("selected_page", QuranDatabase.getVersePage(adapter.items.get(position).number,1));
            AppUtils.context.startActivity(intent);
        }
    }

}
