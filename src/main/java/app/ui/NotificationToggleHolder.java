package app.ui;

import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.noor.tafseer.mod.R;

import app.callback.Callback;
import app.cloud.PrayerData;
import app.popup.AppUtils;

/**
 * The alarm row of one prayer. refresh redraws it from the stored "alarm" flag, then redraws the
 * sound and vibrate rows, which turn gray while the alarm is off.
 */
public final class NotificationToggleHolder extends Callback {
    public final String prayer;
    public final SwitchCompat switchView;
    public final CardView cardView;
    public final ImageView iconView;
    public final SoundToggleItem sound;
    public final VibrateSettingRow vibrate;

    public NotificationToggleHolder(String prayer, SwitchCompat switchView, CardView cardView, ImageView iconView, SoundToggleItem sound, VibrateSettingRow vibrate) {
        this.prayer = prayer;
        this.switchView = switchView;
        this.cardView = cardView;
        this.iconView = iconView;
        this.sound = sound;
        this.vibrate = vibrate;
    }

    @Override
    public final void refresh() {
        boolean enabled = PrayerData.isAlarmEnabled("alarm", prayer);
        switchView.setChecked(enabled);
        if (enabled) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(AppUtils.context, R.color.colorGreenChosen));
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen));
        }
        sound.refresh();
        vibrate.refresh();
    }
}
