/*
 * Runnable that redraws a single row of the azkar list by calling notifyItemChanged with its
 * stored position on the adapter behind the shared static binding; any exception is logged rather
 * than thrown.
 */
package app.azkar.audio;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarExpandedActivity;

import logging.ErrorLogger;

public final class AdapterPositionUpdate implements Runnable {
    public final int position;

    public AdapterPositionUpdate(int position) {
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            AzkarExpandedActivity.binding.frgAzkars.getAdapter().notifyItemChanged(this.position);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
