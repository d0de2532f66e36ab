package com.dev.hazhanjalal.tafseerinoor.ui;

import utils.AppUtils;

/**
 * On dismiss, stops the last-read tip for good and sets tapTargetPending again.
 */
public final class LastReadDismissListener extends p6.e_2.l_2 {
    @Override
    public final void c(p6.e_2 tapTargetView) {
        tapTargetView.b(true);
        AppUtils.putValue(Boolean.FALSE, "taptarget_show_last_read_new");
        MainActivity.tapTargetPending = true;
    }
}
