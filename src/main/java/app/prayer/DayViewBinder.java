/*
 * Binds each Long epoch-millisecond item of the date picker list to a day cell: tint, weekday
 * label, month/day text and a click listener. Selection is read from the activity's
 * currentCalendar and written by DayClickListener, which this binder attaches to each cell. The
 * list-level onItemClicked and onItemLongClicked callbacks do nothing, so all selection goes
 * through that per-cell listener.
 */
package app.prayer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.popup.AppUtils;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTimeActivity;
import com.noor.tafseer.mod.R;

import java.util.Calendar;

public final class DayViewBinder implements IFrogoViewAdapter<Long> {
    // Colours the day cell, fills in its labels and makes it selectable
    @Override
    public final void setupInitComponent(View view, Long value, int position, FrogoRecyclerNotifyListener<Long> holder) {
        LinearLayout l = view.findViewById(R.id.mainLayout);
        // A fresh Calendar per bind, so each cell's DayClickListener gets its own date object.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(value);
        // The tint has a priority order. Today is purple even when it is also the selection, the
        // selected day is blue, and every other day is transparent black. A null currentCalendar
        // only skips the blue case.
        if (calendar.get(Calendar.YEAR) == PrayerTimeActivity.today.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == PrayerTimeActivity.today.get(Calendar.MONTH) &&
                calendar.get(Calendar.DATE) == PrayerTimeActivity.today.get(Calendar.DATE))
            AppUtils.tintViews(AppUtils.context, R.color.colorPurpleChosen, true, l);
        else if (activity.currentCalendar != null &&
                calendar.get(Calendar.YEAR) == activity.currentCalendar.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == activity.currentCalendar.get(Calendar.MONTH) &&
                calendar.get(Calendar.DATE) == activity.currentCalendar.get(Calendar.DATE))
            AppUtils.tintViews(AppUtils.context, R.color.colorBlueChosen, true, l);
        else
            AppUtils.tintViews(AppUtils.context, R.color.colorBlackTransparent, true, l);

        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvDate = view.findViewById(R.id.tvDate);

        // Each of the seven DAY_OF_WEEK values gets a fixed label, and the labels run from
        // Saturday as the first day.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SATURDAY:
                tvName.setText("شەممە");
                break;
            case Calendar.SUNDAY:
                tvName.setText("١ شەممە");
                break;
            case Calendar.MONDAY:
                tvName.setText("٢ شەممە");
                break;
            case Calendar.TUESDAY:
                tvName.setText("٣ شەممە");
                break;
            case Calendar.WEDNESDAY:
                tvName.setText("٤ شەممە");
                break;
            case Calendar.THURSDAY:
                tvName.setText("٥ شەممە");
                break;
            case Calendar.FRIDAY:
                tvName.setText("هەینی");
                break;
        }

        // The text is month/day, zero-padded before the digits are localized. For example, 5
        // January gives "01" and "05".
        tvDate.setText(AppUtils.localizeDigits(String.format("%02d", calendar.get(Calendar.MONTH) + 1)) + "/" + AppUtils.localizeDigits(String.format("%02d", calendar.get(Calendar.DATE))));

        // Attached to the layout, not the recycler item, which is why onItemClicked below is left
        // empty.
        l.setOnClickListener(new DayClickListener(this, calendar));
    }

    /**
     * The owning screen. DayClickListener reaches it through this field to update the selection.
     */
    public final PrayerTimeActivity activity;

    public DayViewBinder(PrayerTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClicked(Long value) {

    }

    @Override
    public final void onItemLongClicked(Long value) {

    }
}
