/*
 * Stops the media player held in slot 0 of a shared array when a dialog is dismissed; the array
 * lets the owner swap the player after creating this listener.
 */
package app.ui;

import android.content.DialogInterface;
import android.media.MediaPlayer;

public final class StopPlayerOnDismissListener implements DialogInterface.OnDismissListener {
    public final MediaPlayer[] players;

    public StopPlayerOnDismissListener(MediaPlayer[] players) {
        this.players = players;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (players[0] != null && players[0].isPlaying()) players[0].stop();
    }
}
