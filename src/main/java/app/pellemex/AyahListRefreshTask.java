/*
 * Stops AzkarPlayer and then resets it; AyahListLoader posts this to the UI thread after loading
 * the verses.
 */
package app.pellemex;

import app.azkar.AzkarPlayer;

public final class AyahListRefreshTask implements Runnable {
    @Override
    public final void run() {
        AzkarPlayer.stop();
        AzkarPlayer.reset();
    }
}
