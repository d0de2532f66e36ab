/*
 * Dialog dismiss listener that stops azkar playback through AzkarPlayer.stop() whenever the dialog
 * closes.
 */
package app.ui;

import android.content.DialogInterface;

import app.azkar.AzkarPlayer;

public final class AzkarDismissListener implements DialogInterface.OnDismissListener {
    public AzkarDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AzkarPlayer.stop();
    }
}
