/*
 * Counts one tap of a zikr by passing the item and its position to
 * AzkarExpandedActivity.incrementCount. It then gives vibration and tick-sound feedback, each on
 * unless its preference is set to false.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.view.View;

import app.azkar.audio.LanguageEntry;
import app.popup.AppUtils;

public final class TasbihCountClickListener implements View.OnClickListener {

    public final LanguageEntry item;
    public final int position;

    public TasbihCountClickListener(LanguageEntry item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AzkarExpandedActivity.incrementCount(item, position);
        if (AppUtils.getBooleanPreference("tasbih_vibrate", true))
            AppUtils.vibrate();

        if (AppUtils.getBooleanPreference("tasbih_audio", true))
            AppUtils.playTickSound();
    }
}
