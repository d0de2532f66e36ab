/*
 * Runs when the player dialog closes. It clears the saved scroll state, makes its stored context
 * the shared AppUtils.context, stops the first media player if there is one, and refreshes the
 * ayah it was created for.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;

import app.popup.AppGlobals;
import app.popup.AppUtils;

import java.text.SimpleDateFormat;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    public final Context context;
    /**
     * Only element 0 is read, and it may be null when no player was created, in which case
     * stopping is skipped.
     */
    public final MediaPlayer[] players;
    public final int ayahNumber;

    public PlayerDismissListener(Context context, MediaPlayer[] players, int ayahNumber) {
        this.context = context;
        this.players = players;
        this.ayahNumber = ayahNumber;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SimpleDateFormat dateFormat = AppGlobals.slashDateFormat;
        AppUtils.savedScrollState = null;
        AppUtils.context = this.context;
        if (this.players[0] != null) {
            this.players[0].stop();
        }
        AppUtils.refreshAyah(this.context, this.ayahNumber);
    }
}
