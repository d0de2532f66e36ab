package com.dev.hazhanjalal.tafseerinoor.ui;

import callbacks.Callback;
import app.ui.AppDialogs;

public final class ChooseStyleTapAction extends Callback {
    @Override
    public final void run() {
        // Runs only when the flag is set; it is set again after showStylePicker returns.
        if (MainActivity.tapTargetPending) {
            MainActivity.tapTargetPending = false;
            AppDialogs.showStylePicker();
            MainActivity.tapTargetPending = true;
        }
    }
}
