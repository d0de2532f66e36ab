/*
 * Shows a warning message about the current surah that names the selected qari.
 */
package app.ui;

import app.cloud.QuranDatabase;
import com.example.jean.jcplayer.view.JcPlayerView;

public final class AudioErrorToastRunnable implements Runnable {
    @Override
    public final void run() {
        JcPlayerView playerView = AudioPlayer.player;
        // Removes either spacing variant of a parenthesized suffix from the qari name and then
        // trims it, so only the name itself appears in the formatted warning.
        String qariName = QuranDatabase.getSelectedQari().replaceAll("\\(\u0628\u06ce \u0628\u0686\u0695\u0627\u0646\\)|\\( \u0628\u06ce \u0628\u0686\u0695\u0627\u0646 \\)", "").trim();
        app.azkar.ui.AppUtils.showWarningMessage(String.format("ئەم سورەتە بە دەنگی %s بەردەست نییە", qariName));
    }
}
