/*
 * Delayed callback that opens the style picker only while MainActivity.tapTargetPending is set,
 * clearing the flag during the call and restoring it afterwards.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import app.callback.Callback;
import app.ui.NavigationHelper;

public final class ChooseStyleTapAction extends Callback {
    @Override
    public final void execute() {
        if (MainActivity.tapTargetPending) {
            MainActivity.tapTargetPending = false;
            NavigationHelper.showStylePicker();
            MainActivity.tapTargetPending = true;
        }
    }
}
