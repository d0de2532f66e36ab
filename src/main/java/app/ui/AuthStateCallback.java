package app.ui;

import app.auth.AuthStateListener;
import app.auth.model.AuthEvent;
import app.cloud.QuranDatabase;
import app.logging.ErrorLogger;
import app.playback.AzkarPlayer;

/**
 * Only onCompleted acts. Every other event is ignored.
 */
public final class AuthStateCallback implements AuthStateListener {

    @Override
    public final void onPrepared(AuthEvent authEvent) {
    }

    @Override
    public final void onCompleted(AuthEvent authEvent) {
        // Each step has its own try block, so a failure in one still lets the following steps run.
        try {
            AudioPlayer.player.stop();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // Syncing the view with audio is skipped when the selected qari is single-audio.
        if (!QuranDatabase.isSingleAudio(QuranDatabase.getSelectedQari())) {
            AudioPlayer.syncViewWithAudio(false);
        }
        try {
            AzkarPlayer.play();
        } catch (Exception e2) {
            ErrorLogger.log(e2);
        }
    }

    @Override
    public final void onPaused(AuthEvent authEvent) {
    }

    @Override
    public final void onResumed(AuthEvent authEvent) {
    }

    @Override
    public final void onPlaying(AuthEvent authEvent) {
    }

    @Override
    public final void onReleased() {
    }

    @Override
    public final void onProgress(AuthEvent authEvent) {
    }

    @Override
    public final void onError(Throwable th) {
    }
}
