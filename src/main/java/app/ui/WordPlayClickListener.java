/*
 * Plays one word's recitation, fetched from a URL built per word, acting as a play/stop toggle
 * across the rows of a WordItemBinder. The binder's one-slot players and playingAyahs arrays hold
 * the single current player and the word number it belongs to. A tap stops whatever is playing and
 * returns if that was this word; otherwise it marks this word, shows a loading icon and prepares
 * the stream on a new thread. The prepared and completion callbacks hop to the UI thread to swap
 * the icon and refresh this row.
 */
package app.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import logging.ErrorLogger;
import app.model.AyahItem;
import app.popup.AppUtils;
import com.noor.tafseer.mod.R;

import java.io.IOException;

public final class WordPlayClickListener implements View.OnClickListener {

    public final WordItemBinder owner;
    public final ImageView icon;
    public final AyahItem ayah;
    public final int position;

    public WordPlayClickListener(WordItemBinder ownerItemView, AyahItem ayah, ImageView icon, int position) {
        this.owner = ownerItemView;
        this.ayah = ayah;
        this.icon = icon;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Stops and releases any running player, whichever row started it, and empties the slot so
        // the callbacks below see it as gone.
        if (owner.players[0] != null && owner.players[0].isPlaying()) {
            owner.players[0].stop();
            owner.players[0].release();
            owner.players[0] = null;
            // Tapping the word that was playing acts as stop: the icon resets, the marker becomes
            // -1 and no new playback starts.
            if (owner.playingAyahs[0] == ayah.wordNumber) {
                icon.setImageResource(R.drawable.ic_play);
                owner.playingAyahs[0] = -1;
                owner.recyclerView.getAdapter().notifyItemChanged(position);
                return;
            }
        }
        // Without a connection only a warning is shown; a running player has already been stopped
        // above.
        if (!AppUtils.hasConnection("\u0647\u06ce\u06b5\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 !")) {
            app.azkar.ui.AppUtils.showWarningMessage("\u0648\u0627\u062a\u0627\u06cc \u0648\u0634\u06d5\u06a9\u0627\u0646 \u067e\u06ce\u0648\u06cc\u0633\u062a\u06cc \u0628\u06d5 \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0647\u06d5\u06cc\u06d5");
            return;
        }
        // The word is marked as current before the thread starts, while the icon shows loading.
        owner.playingAyahs[0] = ayah.wordNumber;
        icon.setImageResource(R.drawable.ic_loading);
        new Thread(new AudioPrepareTask(this)).start();
    }

    private final class AudioPrepareTask implements Runnable {
        private final WordPlayClickListener click;

        AudioPrepareTask(WordPlayClickListener click) {
            this.click = click;
        }

        @Override
        public void run() {
            try {
                // The format is filled with the surah index as is, then the surah, ayah and word
                // numbers zero-padded to three digits; e.g. surah 2, ayah 255, word 7 give 002,
                // 255 and 007.
                String wordUrl = String.format(AppUtils.fromCodePoints(new int[]{104, 116, 116, 112, 115, 58, 47, 47, 119, 111, 114, 100, 115, 46, 97, 117, 100, 105, 111, 115, 46, 113, 117, 114, 97, 110, 119, 98, 119, 46, 99, 111, 109, 47, 37, 115, 47, 37, 115, 95, 37, 115, 95, 37, 115, 46, 109, 112, 51}, 0), AppUtils.toDisplayText(owner.surahIndex), AppUtils.toDisplayText(String.format("%03d", owner.surahIndex)), AppUtils.toDisplayText(String.format("%03d", owner.ayahIndex)), AppUtils.toDisplayText(String.format("%03d", ayah.wordNumber)));
                owner.players[0] = new MediaPlayer();
                owner.players[0].setOnPreparedListener(new PreparedListener(this));
                owner.players[0].setDataSource(AppUtils.toDisplayText(wordUrl));
                // prepare() blocks until the stream is ready, which is why this runs on a worker
                // thread rather than the UI thread.
                owner.players[0].prepare();
                owner.players[0].start();
                owner.players[0].setOnCompletionListener(new CompletionListener(this));
            } catch (IOException e) {
                ErrorLogger.log(e);
                app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u06d5\u0646\u06af \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            }
        }

        private final class PreparedListener implements MediaPlayer.OnPreparedListener {
            private final AudioPrepareTask task;

            PreparedListener(AudioPrepareTask task) {
                this.task = task;
            }

            /**
             * Views may only be touched on the main thread, so the switch to the stop icon and the
             * row refresh are posted through the Activity.
             */
            @Override
            public void onPrepared(MediaPlayer player) {
                ((Activity) AppUtils.context).runOnUiThread(new StartedUiUpdate(this));
            }

            private final class StartedUiUpdate implements Runnable {
                private final PreparedListener listener;

                StartedUiUpdate(PreparedListener listener) {
                    this.listener = listener;
                }

                @Override
                public void run() {
                    listener.task.click.icon.setImageResource(R.drawable.ic_stop);
                    listener.task.click.owner.recyclerView.getAdapter().notifyItemChanged(listener.task.click.position);
                }
            }
        }

        private final class CompletionListener implements MediaPlayer.OnCompletionListener {
            private final AudioPrepareTask task;

            CompletionListener(AudioPrepareTask task) {
                this.task = task;
            }

            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
                // Empties the shared slot only if it still holds this player, since a later tap
                // may already have stored a newer one.
                if (owner.players[0] == player) {
                    owner.players[0] = null;
                }
                // Posting requires AppUtils.context to be an Activity; a failed cast or any other
                // exception is ignored, leaving the icon unchanged.
                try {
                    ((Activity) AppUtils.context).runOnUiThread(new CompletionUiUpdate(this));
                } catch (Exception ignore) {}
            }

            private final class CompletionUiUpdate implements Runnable {
                private final CompletionListener listener;

                CompletionUiUpdate(CompletionListener listener) {
                    this.listener = listener;
                }

                @Override
                public void run() {
                    listener.task.click.icon.setImageResource(R.drawable.ic_play);
                    listener.task.click.owner.playingAyahs[0] = -1;
                    listener.task.click.owner.recyclerView.getAdapter().notifyItemChanged(listener.task.click.position);
                }
            }
        }
    }
}
