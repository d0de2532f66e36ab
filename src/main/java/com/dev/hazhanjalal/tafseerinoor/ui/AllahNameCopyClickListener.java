package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;
import android.widget.TextView;

import app.model.PageInfo;
import app.popup.AppUtils;

/**
 * Copies a name with the translations its row shows to the clipboard.
 */
public final class AllahNameCopyClickListener implements View.OnClickListener {
    public final PageInfo ayah;
    public final TextView translation;

    public AllahNameCopyClickListener(PageInfo ayah, TextView translation) {
        this.ayah = ayah;
        this.translation = translation;
    }

    @Override
    public void onClick(View view) {
        AppUtils.copyToClipboard((this.ayah.name + "\n\n" + this.translation.getText()).trim());
        app.azkar.ui.AppUtils.showSuccessMessage("\u0643\u06c6\u067e\u06cc \u0643\u0631\u0627");
    }
}
