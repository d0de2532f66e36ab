/*
 * Callback whose refresh redraws one notification setting row from stored state. It reads whether
 * the notification alarm is enabled for its key and sets the switch to match. The card is coloured
 * green with the enabled icon, or red with the disabled icon. NotificationToggleClickListener
 * calls refresh right after each toggle, so the row shows the value that was just saved.
 */
package app.ui;

import androidx.core.content.ContextCompat;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.cloud.PrayerData;
import app.popup.AppUtils;
import com.noor.tafseer.mod.R;

public final class NotificationSettingRow extends app.callback.Callback {
    public final String notificationKey;
    public final SwitchCompat switchView;
    public final CardView cardView;
    public final ImageView iconView;

    public NotificationSettingRow(String key, SwitchCompat switchView, CardView cardView, ImageView icon) {
        this.notificationKey = key;
        this.switchView = switchView;
        this.cardView = cardView;
        this.iconView = icon;
    }

    @Override
    public final void refresh() {
        boolean enabled = PrayerData.isAlarmEnabled("notification", this.notificationKey);
        switchView.setChecked(enabled);
        ImageView icon = this.iconView;
        CardView card = this.cardView;
        if (enabled) {
            card.setCardBackgroundColor(ContextCompat.getColor(AppUtils.context, R.color.colorGreenChosen));
            icon.setImageResource(R.drawable.ic_comment_enabled);
        } else {
            card.setCardBackgroundColor(ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen));
            icon.setImageResource(R.drawable.ic_comment_disabled);
        }
    }
}
