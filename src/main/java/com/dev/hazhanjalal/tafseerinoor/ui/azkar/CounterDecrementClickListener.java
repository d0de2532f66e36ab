/*
 * Takes one step off a zikr's repeat counter on each tap. It lowers both the item's own index and
 * the shared AzkarExpandedActivity.repeatCounts entry at this position, and shows both values with
 * localized digits. It then records the change through PrayerData and gives the optional vibration
 * and tick feedback.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.view.View;
import android.widget.TextView;

import app.cloud.PrayerData;
import app.azkar.audio.LanguageEntry;
import app.popup.AppUtils;

public final class CounterDecrementClickListener implements View.OnClickListener {

    public final LanguageEntry item;
    public final int position;
    public final TextView countView;
    public final TextView doneCounterView;

    public CounterDecrementClickListener(LanguageEntry item, int position, TextView countView, TextView doneCounterView) {
        this.item = item;
        this.position = position;
        this.countView = countView;
        this.doneCounterView = doneCounterView;
    }

    @Override
    public void onClick(View view) {
        item.index--;
        AzkarExpandedActivity.repeatCounts[position]--;
        // "%,d" groups thousands, so 1234 shows as "1,234" before the digits are localized.
        countView.setText(AppUtils.localizeDigits(String.format("%,d", item.index)));
        TextView doneCounter = doneCounterView;
        doneCounter.setText(AppUtils.localizeDigits(String.format("%,d", AzkarExpandedActivity.repeatCounts[position])));
        PrayerData.adjustAzkarCounter(item.id, false);
        // Both feedback preferences count as on while they are unset.
        if (AppUtils.getBooleanPreference("tasbih_vibrate", true))
            AppUtils.vibrate();

        if (AppUtils.getBooleanPreference("tasbih_audio", true))
            AppUtils.playTickSound();
    }
}
