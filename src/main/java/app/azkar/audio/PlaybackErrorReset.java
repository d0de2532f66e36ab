/*
 * Runnable that redraws the whole azkar list and sets the player button back to the play icon; any
 * exception ends the update silently.
 */
package app.azkar.audio;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarExpandedActivity;
import com.noor.tafseer.mod.R;

public final class PlaybackErrorReset implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        try {
            AzkarExpandedActivity.binding.frgAzkars.getAdapter().notifyDataSetChanged();
            AzkarExpandedActivity.binding.btnPlayer.setImageResource(R.drawable.ic_play);
        } catch (Exception unused) {
        }
    }
}
