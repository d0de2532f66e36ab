/*
 * Toggles ayah playback from a list row's play icon. If the player is already playing this ayah,
 * or a selected qari's audio, it stops playback. Otherwise it opens the audio dialog for the row's
 * surah and ayah and shows a loading icon. A background thread then waits for playback before
 * restoring the play icon. AzkarPlayer is refreshed after either path, and any exception is
 * logged.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.noor.tafseer.mod.R;

import app.ayah.AyahItem;
import app.azkar.AzkarPlayer;
import app.cloud.QuranDatabase;
import logging.ErrorLogger;
import app.popup.AppUtils;

public final class PlayButtonListener implements View.OnClickListener {

    public final ImageView playIcon;
    public final AyahItem verse;

    public PlayButtonListener(ImageView action, AyahItem verse) {
        playIcon = action;
        this.verse = verse;
    }

    @Override
    public void onClick(View v) {
        try {
            final ImageView playAction = playIcon;
            // The icon is reset to play first, so the stop path ends showing play.
            playAction.setImageResource(R.drawable.ic_play);
            final JcPlayerView player = AudioPlayer.player;
            final AyahItem ayah = verse;
            // Stops when something is playing and either a selected qari's audio is active or the
            // playing surah (true) and ayah (false) match this row.
            if (player != null && player.isPlaying()
                && (QuranDatabase.isSelectedQariAudio() || (AudioPlayer.getPlayingAudioNumber(true) == ayah.surah && AudioPlayer.getPlayingAudioNumber(false) == ayah.ayahNumber))) {
                AudioPlayer.stopPlayback(true);
            } else {
                playAction.setImageResource(R.drawable.ic_loading);
                final boolean noInternetDialog = true;
                final boolean isDownload = false;
                final boolean playNow = true;
                // Arguments: play immediately, do not download, and allow the no-internet dialog.
                AudioPlayer.showAudioDialog(ayah.surah, ayah.ayahNumber, playNow, isDownload, noInternetDialog);

                // wait up to ten seconds for playback to start, then restore the play icon
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Polls 100 times at 100 ms and leaves early as soon as the player state
                        // is PLAYING. The icon is restored whether or not playback started.
                        for (int i = 0; i < 100; i++) {
                            final JcPlayerView current = AudioPlayer.player;
                            if ((current != null) && (current.getCurrentStatus() != null) && (AudioPlayer.player.getCurrentStatus().getPlayState() == JcStatus.PlayState.PLAYING)) {
                                break;
                            }
                            try {
                                Thread.sleep(100L);
                            } catch (Exception ignored) {

                            }
                        }
                        // View changes must happen on the UI thread, so the icon reset is posted
                        // through the Activity.
                        Activity act = (Activity) AppUtils.context;
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                playIcon.setImageResource(R.drawable.ic_play);
                            }
                        });
                    }
                });
                thread.start();
            }
            // Runs right after either branch, without waiting for the polling thread.
            AzkarPlayer.refresh();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
