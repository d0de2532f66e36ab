/*
 * Listener for the last-read tip: a tap dismisses the tip, stores it as seen, and sets
 * MainActivity.tapTargetPending again so later tips may run.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import com.getkeepsafe.taptargetview.TapTargetView;

import app.popup.AppUtils;

public final class LastReadDismissListener extends TapTargetView.Listener {
    @Override
    public final void onTargetClick(TapTargetView tapTargetView) {
        tapTargetView.dismiss(true);
        AppUtils.putValue(Boolean.FALSE, "taptarget_show_last_read_new");
        MainActivity.tapTargetPending = true;
    }
}
