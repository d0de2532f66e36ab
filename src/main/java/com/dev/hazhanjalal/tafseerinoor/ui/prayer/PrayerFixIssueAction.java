/*
 * Callback that opens the system exact-alarm settings when its confirm action fires.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import app.callback.Callback;

import app.popup.AppUtils;

class PrayerFixIssueAction extends Callback {

    @Override
    public void onConfirm() {
        AppUtils.openExactAlarmSettings();
    }
}
