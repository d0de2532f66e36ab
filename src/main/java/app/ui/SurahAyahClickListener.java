/*
 * Opens AhadithForAyahActivity for the clicked ayah, passing its surah and ayah numbers as the
 * "surah" and "ayah" extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.AhadithForAyahActivity;

import app.ayah.AyahItem;
import app.popup.AppUtils;

public final class SurahAyahClickListener implements View.OnClickListener {
    public final AyahItem verse;

    public SurahAyahClickListener(AyahItem ayah) {
        this.verse = ayah;
    }

    @Override
    public void onClick(View v) {
        final Intent ayahActivity = new Intent(AppUtils.context, AhadithForAyahActivity.class);
        final AyahItem ayah = verse;
        ayahActivity.putExtra("surah", ayah.surah);
        ayahActivity.putExtra("ayah", ayah.ayahNumber);
        // The activity is started from AppUtils.context, not from the clicked view's context.
        AppUtils.context.startActivity(ayahActivity);
    }
}
