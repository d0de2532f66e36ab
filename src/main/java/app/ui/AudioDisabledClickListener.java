/*
 * Reacts to a tap on a qari entry by telling the user whether the surah held in
 * AudioPlayer.surahNumber has audio for that qari. When it does not, a red message with a
 * disabled-audio icon is shown; when it does, a success message is shown. Both messages use the
 * qari name with a fixed parenthesized tag removed, and the two AppUtils classes split the work
 * between context lookup and message display.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.noor.tafseer.mod.R;

import app.model.Note;
import app.popup.AppUtils;

public final class AudioDisabledClickListener implements View.OnClickListener {
    public final Note qari;

    public AudioDisabledClickListener(Note qari) {
        this.qari = qari;
    }

    @Override
    public void onClick(View v) {
        Note qari = this.qari;
        if (!AudioPlayer.isAyahAvailable(AudioPlayer.surahNumber, qari.name)) {
            // Strips the tag whether or not it has spaces just inside the brackets, then trims
            // what is left.
            String name = qari.name.replaceAll("\\(بێ بچڕان\\)|\\( بێ بچڕان \\)", "").trim();
            String msg = String.format(" ئەم سورەتە بە دەنگی %s بەردەست نییە ", name);

            Drawable icon = ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_audio_disabled);
            int color = ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen);

            app.azkar.ui.AppUtils.showMessage(color, icon, msg);
        } else {
            String name = qari.name.replaceAll("\\(بێ بچڕان\\)|\\( بێ بچڕان \\)", "").trim();
            app.azkar.ui.AppUtils.showSuccessMessage("ئەم سورەتە بە دەنگی " + name + " داگیراوە ");
        }
    }
}
