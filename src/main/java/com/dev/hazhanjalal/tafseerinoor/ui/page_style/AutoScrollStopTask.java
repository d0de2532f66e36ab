/*
 * Runnable that calls AzkarPlayer.stop(); the activity posts it to the UI thread from onPause.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.page_style;

import app.azkar.AzkarPlayer;

public final class AutoScrollStopTask implements Runnable {
    @Override
    public void run() {AzkarPlayer.stop();
    }
}
