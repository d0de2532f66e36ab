/*
 * Redraws one alarm row from its stored flags whenever refresh is called, for example by
 * SoundToggleClickListener after a toggle.
 */
package app.ui;

import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.cloud.PrayerData;
import com.noor.tafseer.mod.R;
import app.callback.Callback;
import app.popup.AppUtils;

public final class SoundToggleItem extends Callback {

    public final String prefKey;
    public final SwitchCompat soundSwitch;
    public final CardView cardView;
    public final ImageView iconView;

    public SoundToggleItem(String prefKey, SwitchCompat soundSwitch, CardView cardView, ImageView iconView) {
        this.prefKey = prefKey;
        this.soundSwitch = soundSwitch;
        this.cardView = cardView;
        this.iconView = iconView;
    }

    @Override
    public final void refresh() {
        // The sound flag sets the switch state and chooses between a green card with the enabled
        // icon and a red card with the disabled icon.
        boolean enabled = PrayerData.isAlarmEnabled("sound", prefKey);
        soundSwitch.setChecked(enabled);
        if (enabled) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(AppUtils.context, R.color.colorGreenChosen));
            iconView.setImageResource(R.drawable.ic_audio_enabled);
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen));
            iconView.setImageResource(R.drawable.ic_audio_disabled);
        }
        // A disabled alarm overrides the card color with gray. This step runs last so the gray
        // wins, while the switch and icon still reflect the sound flag.
        if (!PrayerData.isAlarmEnabled("alarm", prefKey)) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(AppUtils.context, R.color.gray));
        }
    }
}
