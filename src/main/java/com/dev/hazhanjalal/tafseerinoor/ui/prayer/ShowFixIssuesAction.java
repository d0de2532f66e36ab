package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import app.action.Callback;

/**
 * Confirm action of the missing-permissions prompt in onResume. Reopens the fix-issues dialog.
 */
class ShowFixIssuesAction extends Callback {

    @Override
    public void run() {
        PrayerTimeActivity.showFixIssuesDialog();
    }
}
