/*
 * Runs on the UI thread when the auto-scroll loop ends and calls AzkarPlayer.release with "list".
 */
package app.pellemex;

import app.azkar.AzkarPlayer;

public final class AutoScrollStop implements Runnable {
    @Override
    public final void run() {
        AzkarPlayer.release("list");
    }
}
