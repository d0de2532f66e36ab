/*
 * Shows a dialog in the alert_fullscreen style, anchored to the bottom, with one Ayah's details.
 * The surah field is the title in the "me_quran" Quran font, and the translation is scrollable
 * content in the "adobe_arabic" tafseer font. The search button gets a PlayAyahClickListener for
 * the same Ayah, and the close button dismisses this dialog. A new dialog is built on every click.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.handlers.DialogDismissListener;
import app.handlers.PlayAyahClickListener;
import app.model.Ayah;
import app.popup.AppUtils;

import com.noor.tafseer.mod.R;

import java.util.Objects;

public final class WordExpandClickListener implements View.OnClickListener {
    public final Ayah words;

    @Override
    public void onClick(View view) {

        Dialog dialog = new Dialog(AppUtils.context, R.style.alert_fullscreen);
        dialog.setContentView(R.layout.show_word_expanded);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        TextView btnSearch = dialog.findViewById(R.id.btnSearch);
        View btnClose = dialog.findViewById(R.id.btnClose);

        // requireNonNull throws a NullPointerException at once if either font map lacks the key.
        tvTitle.setTypeface(Objects.requireNonNull(AppUtils.quranFonts.get("me_quran")).typeface);
        tvContent.setTypeface(Objects.requireNonNull(AppUtils.tafseerFonts.get("adobe_arabic")).typeface);
        // Lets long translations scroll inside the TextView itself rather than in a surrounding
        // container.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        tvTitle.setText(this.words.surah);
        tvContent.setText(this.words.translation);
        btnSearch.setOnClickListener(new PlayAyahClickListener(this.words));
        btnClose.setOnClickListener(new DialogDismissListener(dialog));

        // The window attributes object is edited before show(), so gravity and animation apply
        // when the dialog appears.
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();

        wlp.gravity = Gravity.BOTTOM;

        // The enter animation is used unless the preference is stored as false; an unset
        // preference counts as enabled.
        if (AppUtils.getBoolean("is_animation_enabled", true)) {
            wlp.windowAnimations = R.style.enterFromBottom;
        }
        dialog.show();
    }

    public WordExpandClickListener(Ayah wd) {
        this.words = wd;
    }
}
