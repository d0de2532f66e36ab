/*
 * UI-thread runnable that PrayerTimeUpdater posts every second. It marks the next prayer with its
 * icon and name label and fills the seek arc and remaining-time text. Its four values are fixed at
 * construction: the next prayer's index plus the previous-prayer, next-prayer and current times in
 * epoch seconds.
 */
package app.prayer;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTimeActivity;
import app.popup.AppUtils;

public final class PrayerTimeUiUpdater implements Runnable {
    public final int targetSeconds;
    public final int nowSeconds;
    public final int index;
    public final int startSeconds;

    public PrayerTimeUiUpdater(int nextPrayerIndex, int finalNextSecond, int finalPrevSecond, int finalCurrentSecond) {
        this.index = nextPrayerIndex;
        this.startSeconds = finalPrevSecond;
        this.nowSeconds = finalCurrentSecond;
        this.targetSeconds = finalNextSecond;
    }

    public final void run() {
        // All six icons are hidden first so that at most one is visible after the switch. An index
        // outside 0 to 6 leaves all of them hidden and the label unchanged.
        PrayerTimeActivity.binding.ivFajr.setVisibility(View.INVISIBLE);
        PrayerTimeActivity.binding.ivSunrise.setVisibility(View.INVISIBLE);
        PrayerTimeActivity.binding.ivDhuhr.setVisibility(View.INVISIBLE);
        PrayerTimeActivity.binding.ivAsr.setVisibility(View.INVISIBLE);
        PrayerTimeActivity.binding.ivMaghrib.setVisibility(View.INVISIBLE);
        PrayerTimeActivity.binding.ivIsha.setVisibility(View.INVISIBLE);

        switch (index) { //fajr, sunrise, dhuhr, asr, maghrib, isha, fajr_tomorrow
            case 0:
            // Index 6 is tomorrow's fajr, which is shown exactly like today's.
            case 6:
                PrayerTimeActivity.whichPrayerView.setText("بەیانی");
                PrayerTimeActivity.binding.ivFajr.setVisibility(View.VISIBLE);
                break;
            case 1:
                PrayerTimeActivity.whichPrayerView.setText("گزنگ");
                PrayerTimeActivity.binding.ivSunrise.setVisibility(View.VISIBLE);
                break;
            case 2:
                PrayerTimeActivity.whichPrayerView.setText("نیوەڕۆ");
                PrayerTimeActivity.binding.ivDhuhr.setVisibility(View.VISIBLE);
                break;
            case 3:
                PrayerTimeActivity.whichPrayerView.setText("عەسر");
                PrayerTimeActivity.binding.ivAsr.setVisibility(View.VISIBLE);
                break;
            case 4:
                PrayerTimeActivity.whichPrayerView.setText("ئێوارە");
                PrayerTimeActivity.binding.ivMaghrib.setVisibility(View.VISIBLE);
                break;
            case 5:
                PrayerTimeActivity.whichPrayerView.setText("خەوتنان");
                PrayerTimeActivity.binding.ivIsha.setVisibility(View.VISIBLE);
                break;
        }

        // The arc spans the previous-to-next interval. For example, with start 43200, target 54000
        // and now 48600, the maximum is 10800 and the progress is 5400, so the arc is half full.
        PrayerTimeActivity.seekArc.setMax(Math.abs(targetSeconds - startSeconds));
        PrayerTimeActivity.seekArc.setProgress(Math.abs(nowSeconds - startSeconds));
        // Unlike the arc values this difference is not made absolute. In the example above it
        // gives 5400 seconds left.
        PrayerTimeActivity.timeLeftView.setText(AppUtils.localizeText(PrayerTimeActivity.formatDuration(targetSeconds - nowSeconds)));
    }
}
