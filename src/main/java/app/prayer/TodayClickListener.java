/*
 * Click handler that resets the selection to the current moment and scrolls the picker back to
 * today. It hides the go-to-today link, shows today's month label and prayer times, and redraws
 * the day list.
 */
package app.prayer;

import android.view.View;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTimeActivity;

import java.util.Calendar;

public final class TodayClickListener implements View.OnClickListener {
    public final PrayerTimeActivity activity;

    public TodayClickListener(PrayerTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A new instance taken at click time, so the selection tracks the clock rather than
        // PrayerTimeActivity.today.
        activity.currentCalendar = Calendar.getInstance();
        // Today is index 3: the day list starts three days before today.
        AppUtils.scrollToPosition(3, PrayerTimeActivity.binding.frgDatePicker, null, false, false);

        PrayerTimeActivity.binding.tvGoToToday.setVisibility(View.INVISIBLE);
        PrayerTimeActivity.binding.tvMonth.setText(app.popup.AppUtils.localizeDigits("مانگی " + String.format("%02d", activity.currentCalendar.get(Calendar.MONTH) + 1) + " / " + activity.currentCalendar.get(Calendar.YEAR)));

        PrayerTimeActivity.displayPrayerTimesForDate(activity.currentCalendar.get(Calendar.YEAR), activity.currentCalendar.get(Calendar.MONTH) + 1, activity.currentCalendar.get(Calendar.DATE));
        // The redraw lets DayViewBinder drop the blue tint from the previously selected cell.
        PrayerTimeActivity.binding.frgDatePicker.getAdapter().notifyDataSetChanged();
    }
}
