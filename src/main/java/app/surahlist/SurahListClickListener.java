/*
 * Opens the ayah list activity for the surah at the clicked position, passing its number as
 * "selected_surah".
 */
package app.surahlist;

import android.content.Intent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;

import app.popup.AppUtils;

public final class SurahListClickListener implements View.OnClickListener {

    public final SurahAdapter adapter;
    public final int position;

    public SurahListClickListener(SurahAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Cleared before each launch, so a scroll state saved earlier is not left in place for the
        // list being opened.
        AppUtils.savedScrollState = null;
        Intent intent = new Intent(AppUtils.context, AyahListActivity.class);
        intent.putExtra("selected_surah", adapter.items.get(position).number);
        AppUtils.context.startActivity(intent);
    }

}
