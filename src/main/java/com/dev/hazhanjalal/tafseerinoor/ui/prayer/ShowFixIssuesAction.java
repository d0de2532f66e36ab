/*
 * Callback that opens the prayer fix-issues dialog when its confirm action fires.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import app.callback.Callback;

class ShowFixIssuesAction extends Callback {

    @Override
    public void onConfirm() {
        PrayerTimeActivity.showFixIssuesDialog();
    }
}
