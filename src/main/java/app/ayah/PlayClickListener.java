/*
 * Handles the per-row play button. If this row's ayah is playing, or a qari audio is selected and
 * playback is on, it stops playback. Otherwise it shows a loading icon, opens the audio dialog for
 * the ayah and starts a thread that polls the player, then updates the icon on the UI thread. The
 * row is found only by its position in AyahListAdapter.ayahs, which is read again when polling
 * ends.
 */
package app.ayah;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.noor.tafseer.mod.R;

import app.azkar.AzkarPlayer;
import app.cloud.QuranDatabase;
import logging.ErrorLogger;
import com.example.jean.jcplayer.general.JcStatus;
import app.popup.AppUtils;
import app.ui.AudioPlayer;

public final class PlayClickListener implements View.OnClickListener {

    public final ImageView playIcon;
    public final int position;

    public PlayClickListener(final ImageView pi, final int p) {
        playIcon = pi;
        position = p;
    }

    @Override
    public void onClick(final View v) {
        try {
            // The icon is reset to play first; only the else branch replaces it with loading, so
            // after a stop it stays on play.
            playIcon.setImageResource(R.drawable.ic_play);
            // Same match as the adapter's bind check, but it first makes sure the player is not
            // null before calling isPlaying.
            if (AudioPlayer.player != null
                    && AudioPlayer.player.isPlaying() &&
                    (QuranDatabase.isSelectedQariAudio() ||
                            (AudioPlayer.getPlayingAudioNumber(true) == AyahListAdapter.ayahs.get(position).surah &&
                                    AudioPlayer.getPlayingAudioNumber(false) == AyahListAdapter.ayahs.get(position).ayahNumber))) {
                AudioPlayer.stopPlayback(true);
            } else {
                playIcon.setImageResource(R.drawable.ic_loading);
                AudioPlayer.showAudioDialog(AyahListAdapter.ayahs.get(position).surah, AyahListAdapter.ayahs.get(position).ayahNumber,
                        true, false, true);
                // Polling runs off the UI thread so the click returns at once; the listener passes
                // itself so the waiter can reach playIcon and position.
                new Thread(new PlayClickListener.PlaybackWaiter(this)).start();
            }
            // AzkarPlayer is updated after either branch; any exception in the click is logged
            // instead of being thrown.
            AzkarPlayer.update();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /** Waits up to ten seconds for playback to start, then refreshes the play icon. */
    public final class PlaybackWaiter implements Runnable {

        public final PlayClickListener listener;

        public PlaybackWaiter(final PlayClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // 100 tries with a 100 ms pause each. The loop breaks as soon as the status reports
            // PLAYING, and the UI refresh is posted either way.
            for (int i = 0; i < 100; ++i) {
                // Both the player and its current status are null-checked before the play state is
                // read.
                if (AudioPlayer.player != null && AudioPlayer.player.getCurrentStatus() != null && AudioPlayer.player.getCurrentStatus().getPlayState() == JcStatus.PlayState.PLAYING) {
                    break;
                } else {
                    try {
                        Thread.sleep(100);
                    } catch (Exception ignored) {}
                }
            }
            ((Activity) AppUtils.context).runOnUiThread(new PlayClickListener.PlaybackWaiter.UiRefresher(this));
        }

        /**
         * Restyles the icon from the live player state, not from how the poll ended, so a timeout
         * with nothing playing shows play again.
         */
        public final class UiRefresher implements Runnable {

            public final PlayClickListener.PlaybackWaiter waiter;

            public UiRefresher(final PlayClickListener.PlaybackWaiter waiter) {
                this.waiter = waiter;
            }

            @Override
            public void run() {
                // The row is looked up again by position in the shared list at refresh time.
                int surah = AyahListAdapter.ayahs.get(waiter.listener.position).surah;
                int ayahNbr = AyahListAdapter.ayahs.get(waiter.listener.position).ayahNumber;
                if (AudioPlayer.isAudioPlaying() &&
                        (QuranDatabase.isSelectedQariAudio() || (AudioPlayer.getPlayingAudioNumber(true) == surah &&
                                AudioPlayer.getPlayingAudioNumber(false) == ayahNbr))) {
                    listener.playIcon.setImageResource(R.drawable.ic_stop);
                }
                else {
                    listener.playIcon.setImageResource(R.drawable.ic_play);
                }
            }
        }
    }
}
