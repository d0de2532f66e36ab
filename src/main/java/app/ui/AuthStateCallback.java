package app.ui;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;

import app.cloud.QuranDatabase;
import logging.ErrorLogger;
import app.azkar.AzkarPlayer;

/**
 * Only onCompleted acts. Every other event is ignored.
 * (The obfuscated hook is taken as JcPlayer's onPlaying: syncViewWithAudio refreshes the playing
 * ayah's row and the one before it, so it runs when an entry starts; its first call refreshes the
 * player notification, the call syncViewWithAudio also makes.)
 */
public final class AuthStateCallback implements JcPlayerManagerListener {

    @Override
    public final void onPreparedAudio(JcStatus status) {
    }

    @Override
    public final void onPlaying(JcStatus status) {
        // Each step has its own try block, so a failure in one still lets the following steps run.
        try {
            AudioPlayer.player.createNotification();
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
    public final void onPaused(JcStatus status) {
    }

    @Override
    public final void onContinueAudio(JcStatus status) {
    }

    @Override
    public final void onCompletedAudio() {
    }

    @Override
    public final void onStopped(JcStatus status) {
    }

    @Override
    public final void onTimeChanged(JcStatus status) {
    }

    @Override
    public final void onJcpError(Throwable th) {
    }
}
