/*
 * Click handler for one day cell in the date strip. It stores the cell's Calendar object directly
 * as the activity's current selection, then refreshes the go-to-today link, the month label, the
 * prayer times and the day list from that selection.
 */
package app.prayer;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTimeActivity;

import java.util.Calendar;

public final class DayClickListener implements View.OnClickListener {
    public final Calendar date;
    public final DayViewBinder owner;

    public DayClickListener(DayViewBinder owner, Calendar date) {
        this.owner = owner;
        this.date = date;
    }

    @Override
    public final void onClick(View v) {
        PrayerTimeActivity activity = owner.activity;
        activity.currentCalendar = date;

        // The go-to-today link is hidden only when the selected date matches today's year, month
        // and day. Any other date shows it.
        if (activity.currentCalendar.get(Calendar.YEAR) == PrayerTimeActivity.today.get(Calendar.YEAR) &&
                activity.currentCalendar.get(Calendar.MONTH) == PrayerTimeActivity.today.get(Calendar.MONTH) &&
                activity.currentCalendar.get(Calendar.DATE) == PrayerTimeActivity.today.get(Calendar.DATE))
            PrayerTimeActivity.binding.tvGoToToday.setVisibility(View.INVISIBLE);
        else
            PrayerTimeActivity.binding.tvGoToToday.setVisibility(View.VISIBLE);

        // Calendar.MONTH is zero-based, hence the +1. For example, March 2024 becomes "03 / 2024"
        // before its digits are localized.
        PrayerTimeActivity.binding.tvMonth.setText(app.popup.AppUtils.localizeDigits("مانگی " + String.format("%02d", activity.currentCalendar.get(Calendar.MONTH) + 1) + " / " + activity.currentCalendar.get(Calendar.YEAR)));
        PrayerTimeActivity.displayPrayerTimesForDate(activity.currentCalendar.get(Calendar.YEAR), activity.currentCalendar.get(Calendar.MONTH) + 1, activity.currentCalendar.get(Calendar.DATE));

        // Redrawing the list makes DayViewBinder re-tint every cell, so the newly selected one
        // turns blue.
        PrayerTimeActivity.binding.frgDatePicker.getAdapter().notifyDataSetChanged();
    }
}
