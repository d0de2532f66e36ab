package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import layoutbinding.LayoutBinding;

/**
 * Views of the prayer time screen, looked up by PrayerTimeActivity.
 */
public final class PrayerTimeBinding implements LayoutBinding {
    public final LinearLayout root;
    public final ImageView alarmConfigFajr;
    public final ImageView alarmSound;
    public final ImageView alarmVibrate;
    public final FrogoRecyclerView frgDatePicker;
    public final ImageView imgMoon;
    public final ImageView ivAsr;
    public final ImageView ivConfig;
    public final ImageView ivDhuhr;
    public final ImageView ivFajr;
    public final ImageView ivIsha;
    public final ImageView ivMaghrib;
    public final ImageView ivMonth;
    public final ImageView ivSunrise;
    public final LinearLayout loDate;
    public final TextView tvGoToToday;
    public final TextView tvMonth;
    public final LinearLayout tvPrayerIssueConfig;

    public PrayerTimeBinding(LinearLayout root, ImageView alarmConfigFajr, ImageView alarmSound, ImageView alarmVibrate, FrogoRecyclerView frgDatePicker, ImageView imgMoon, ImageView ivAsr, ImageView ivConfig, ImageView ivDhuhr, ImageView ivFajr, ImageView ivIsha, ImageView ivMaghrib, ImageView ivMonth, ImageView ivSunrise, LinearLayout loDate, TextView tvGoToToday, TextView tvMonth, LinearLayout tvPrayerIssueConfig) {
        this.root = root;
        this.alarmConfigFajr = alarmConfigFajr;
        this.alarmSound = alarmSound;
        this.alarmVibrate = alarmVibrate;
        this.frgDatePicker = frgDatePicker;
        this.imgMoon = imgMoon;
        this.ivAsr = ivAsr;
        this.ivConfig = ivConfig;
        this.ivDhuhr = ivDhuhr;
        this.ivFajr = ivFajr;
        this.ivIsha = ivIsha;
        this.ivMaghrib = ivMaghrib;
        this.ivMonth = ivMonth;
        this.ivSunrise = ivSunrise;
        this.loDate = loDate;
        this.tvGoToToday = tvGoToToday;
        this.tvMonth = tvMonth;
        this.tvPrayerIssueConfig = tvPrayerIssueConfig;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
