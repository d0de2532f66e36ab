/*
 * Refreshes the three counter labels of TasbihOpenedActivity from the stored record for the
 * current tasbihId. It sets TextViews, so it must run on the UI thread.
 */
package app.handlers;

import app.cloud.PrayerData;
import app.model.SearchHit;
import com.dev.hazhanjalal.tafseerinoor.ui.TasbihOpenedActivity;

public final class CounterTextUpdater implements Runnable {
    @Override
    public void run() {
        SearchHit searchHit = PrayerData.getTasbih(TasbihOpenedActivity.tasbihId);
        // %,d adds grouping separators for the default locale, e.g. 12345 shows as 12,345 in
        // English.
        TasbihOpenedActivity.tvTotal.setText(String.format("\u06af\u0634\u062a\u06cc : %,d", searchHit.end));
        TasbihOpenedActivity.tvStart.setText(TasbihOpenedActivity.formatStart(searchHit.start));
        TasbihOpenedActivity.tvCount.setText(String.format("%,d", TasbihOpenedActivity.count));
    }
}
