/*
 * Opens the hadith screen for one ayah, passing its surah and ayah numbers as the "surah" and
 * "ayah" extras; the activity is started from AppUtils.context.
 */
package app.ayah;

import android.content.Intent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.AhadithForAyahActivity;

import app.popup.AppUtils;

public final class HadithClickListener implements View.OnClickListener {

    public final AyahItem ayah;

    public HadithClickListener(final AyahItem item) {
        ayah = item;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(AppUtils.context, AhadithForAyahActivity.class);
        intent.putExtra("surah", ayah.surah);
        intent.putExtra("ayah", ayah.ayahNumber);
        AppUtils.context.startActivity(intent);
    }
}
