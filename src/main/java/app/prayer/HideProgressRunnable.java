/*
 * UI runnable that sets tvPrayerIssueConfig to GONE. It is the counterpart of
 * ShowProgressRunnable.
 */
package app.prayer;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTimeActivity;

public final class HideProgressRunnable implements Runnable {
    public final void run() {
        PrayerTimeActivity.binding.tvPrayerIssueConfig.setVisibility(View.GONE);
    }
}
