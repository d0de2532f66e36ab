/*
 * Click listener that ignores the clicked view and opens auto-start settings through
 * ActivityHelper for the activity held in AppUtils.context.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.prayer.phone_related;

import android.app.Activity;
import android.view.View;

import app.popup.ActivityHelper;
import app.popup.AppUtils;

/**
 * Opens the phone's auto-start settings, whichever view was clicked.
 */
public final class OpenSettingsClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Throws ClassCastException if AppUtils.context is not an Activity.
        Activity activity = (Activity) AppUtils.context;
        ActivityHelper.openAutoStartSettings(activity);
    }

}
