/*
 * Callback that hides the date picker layout through the activity's static binding, using GONE so
 * it frees its space.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import android.view.View;

import app.callback.Callback;

class HideDatePickerAction extends Callback {

    @Override
    public void execute() {
        PrayerTimeActivity.binding.loDate.setVisibility(View.GONE);
    }
}
