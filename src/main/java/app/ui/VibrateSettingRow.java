/*
 * Refreshes one prayer's vibrate row from PrayerData. It is a Callback, so a VibrateToggleListener
 * can call refresh after changing the setting.
 */
package app.ui;

import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.noor.tafseer.mod.R;

import app.callback.Callback;
import app.cloud.PrayerData;
import app.popup.AppUtils;

public final class VibrateSettingRow extends Callback {

    public final String key;
    public final SwitchCompat switchView;
    public final CardView cardView;
    public final ImageView iconView;

    public VibrateSettingRow(String key, SwitchCompat switchView, CardView cardView, ImageView iconView) {
        this.key = key;
        this.switchView = switchView;
        this.cardView = cardView;
        this.iconView = iconView;
    }

    @Override
    public void refresh() {
        final String tag = key;
        // The same stored flag drives the switch, the card color and the icon: green with the
        // enabled icon, or red with the disabled icon.
        boolean isEnabled = PrayerData.isAlarmEnabled("vibrate", tag);
        switchView.setChecked(isEnabled);
        if (isEnabled) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(AppUtils.context, R.color.colorGreenChosen));
            iconView.setImageResource(R.drawable.ic_vibrate_enabled);
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen));
            iconView.setImageResource(R.drawable.ic_vibrate_disabled);
        }
        // a disabled alarm greys out the row
        if (!PrayerData.isAlarmEnabled("alarm", tag)) {
            // Gray overrides the card color but leaves the switch and icon showing the vibrate
            // state.
            cardView.setCardBackgroundColor(ContextCompat.getColor(AppUtils.context, R.color.gray));
        }
    }
}
