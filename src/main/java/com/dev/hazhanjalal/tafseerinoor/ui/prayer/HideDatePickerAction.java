package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import android.view.View;

import app.action.Callback;

/**
 * Passed to setOnClickOutside for the date picker. Needs the binding set by onCreate.
 */
class HideDatePickerAction extends Callback {

    @Override
    public void run() {
        PrayerTimeActivity.binding.loDate.setVisibility(View.GONE);
    }
}
