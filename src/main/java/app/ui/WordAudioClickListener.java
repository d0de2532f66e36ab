package app.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

import app.model.AyahItem;
import app.popup.AppUtils;
import com.noor.tafseer.mod.R;
import logging.ErrorLogger;

/**
 * Play button of the single-word dialog: plays the word's audio, or stops it when it is playing.
 * The player sits in a one-slot array shared with the dialog's dismiss listener. The word URL is
 * built the same way as in WordPlayClickListener.
 */
public final class WordAudioClickListener implements View.OnClickListener {
    public final ImageView icon;
    public final MediaPlayer[] players;
    public final AyahItem ayah;

    public WordAudioClickListener(ImageView icon, MediaPlayer[] players, AyahItem ayah) {
        this.icon = icon;
        this.players = players;
        this.ayah = ayah;
    }

    @Override
    public void onClick(View view) {
        if (players[0] != null && players[0].isPlaying()) {
            players[0].stop();
            players[0].release();
            players[0] = null;
            icon.setImageResource(R.drawable.ic_play);
            return;
        }
        if (!AppUtils.hasConnection("\u0647\u06ce\u06b5\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 !")) {
            app.azkar.ui.AppUtils.showWarningMessage("\u0648\u0627\u062a\u0627\u06cc \u0648\u0634\u06d5\u06a9\u0627\u0646 \u067e\u06ce\u0648\u06cc\u0633\u062a\u06cc \u0628\u06d5 \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0647\u06d5\u06cc\u06d5");
            return;
        }
        icon.setImageResource(R.drawable.ic_loading);
        // prepare() blocks until the stream is ready, so loading runs on a worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String wordUrl = String.format(AppUtils.fromCodePoints(new int[]{104, 116, 116, 112, 115, 58, 47, 47, 119, 111, 114, 100, 115, 46, 97, 117, 100, 105, 111, 115, 46, 113, 117, 114, 97, 110, 119, 98, 119, 46, 99, 111, 109, 47, 37, 115, 47, 37, 115, 95, 37, 115, 95, 37, 115, 46, 109, 112, 51}, 0), AppUtils.toDisplayText(ayah.surahNumber), AppUtils.toDisplayText(String.format("%03d", ayah.surahNumber)), AppUtils.toDisplayText(String.format("%03d", ayah.ayahNumber)), AppUtils.toDisplayText(String.format("%03d", ayah.wordNumber)));
                    players[0] = new MediaPlayer();
                    players[0].setDataSource(AppUtils.toDisplayText(wordUrl));
                    players[0].prepare();
                    players[0].start();
                    ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            icon.setImageResource(R.drawable.ic_stop);
                        }
                    });
                    players[0].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                            if (players[0] == player) {
                                players[0] = null;
                            }
                            ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    icon.setImageResource(R.drawable.ic_play);
                                }
                            });
                        }
                    });
                } catch (IOException e) {
                    ErrorLogger.log(e);
                    app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u06d5\u0646\u06af \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
                }
            }
        }).start();
    }
}
