/*
 * Moves the list on to the next surah. It finishes the current activity and starts a new
 * AyahListActivity with surah + 1 in the "selected_surah" extra.
 */
package app.ayah;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;

import app.popup.AppUtils;

public final class NextSurahClickListener implements View.OnClickListener {

    public final AyahItem ayah;

    public NextSurahClickListener(final AyahItem item) {
        ayah = item;
    }

    @Override
    public void onClick(final View v) {
        AyahListActivity.autoScroll = false;
        try {
            Thread.sleep(50);
        } catch (Exception e) {
        }
        // Saved scroll state is cleared before the new activity starts, so it is not carried into
        // the next surah.
        AppUtils.savedScrollState = null;
        Intent intent = new Intent(AppUtils.context, AyahListActivity.class);
        intent.putExtra("selected_surah", ayah.surah + 1);
        ((Activity) AppUtils.context).finish();
        AppUtils.context.startActivity(intent);
    }
}
