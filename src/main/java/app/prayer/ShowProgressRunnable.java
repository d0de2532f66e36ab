/*
 * UI runnable that sets tvPrayerIssueConfig to VISIBLE. It is the counterpart of
 * HideProgressRunnable.
 */
package app.prayer;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTimeActivity;

public final class ShowProgressRunnable implements Runnable {
    public final void run() {
        PrayerTimeActivity.binding.tvPrayerIssueConfig.setVisibility(View.VISIBLE);
    }
}
