/*
 * Background loader for the ayah list. It looks up the surah's Arabic name and posts it as the
 * activity title, then refills the shared AyahListActivity.ayahList from the database. It then
 * posts two UI tasks: one that stops and resets AzkarPlayer, and one that refreshes the adapter
 * and restores the scroll position.
 */
package app.pellemex;

import android.app.Activity;
import android.content.Context;

import app.cloud.QuranDatabase;
import logging.ErrorLogger;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;

public final class AyahListLoader implements Runnable {
    public final Context context;

    public AyahListLoader(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        String surahArabicName = QuranDatabase.getSurahArabicName(AyahListActivity.surahNumber);
        // These are copied into final locals so the anonymous title task can use them on the UI
        // thread.
        final Context context = this.context;
        final String title = surahArabicName;
        Runnable setTitleTask = new Runnable() {
            @Override
            public final void run() {
                ((Activity) context).setTitle(title);
            }
        };
        ((Activity) this.context).runOnUiThread(setTitleTask);
        // A failure while loading verses is only logged. Both UI tasks below are still posted, so
        // the adapter refreshes with whatever the list then holds.
        try {
            if (AyahListActivity.ayahList != null && AyahListActivity.ayahList.size() > 0) {
                AyahListActivity.ayahList.clear();
            }
            AyahListActivity.ayahList.addAll(QuranDatabase.getSurahVerses(AyahListActivity.surahNumber));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        ((Activity) AppUtils.context).runOnUiThread(new AyahListRefreshTask());
        ((Activity) AppUtils.context).runOnUiThread(new AyahListScrollToPosition());
    }
}
