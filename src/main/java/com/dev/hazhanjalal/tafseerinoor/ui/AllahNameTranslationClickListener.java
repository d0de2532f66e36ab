/*
 * Opens ImageFromAyahActivity for a PageInfo and one LanguageEntry chosen when the listener is
 * built. It sends the page name as the Arabic text and that entry's text as the Kurdish text, with
 * no search through the verses.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.view.View;

import app.model.LanguageEntry;
import app.model.PageInfo;
import app.popup.AppUtils;

public final class AllahNameTranslationClickListener implements View.OnClickListener {
    public final LanguageEntry translation;
    public final PageInfo ayah;
    public final AyahListAdapter owner;
    @Override
    public void onClick(View view) {

        Intent myIntent = new Intent(AppUtils.context, ImageFromAyahActivity.class);
        myIntent.putExtra("custom_arabic", this.ayah.name);
        myIntent.putExtra("custom_kurdish", this.translation.text);
        // Put as an empty string rather than left out, so the key always exists on this intent.
        myIntent.putExtra("custom_arabic_what", "");
        this.owner.activity.startActivity(myIntent);
    }

    public AllahNameTranslationClickListener(AyahListAdapter ayahListAdapter, PageInfo ayah, LanguageEntry translation) {
        this.owner = ayahListAdapter;
        this.ayah = ayah;
        this.translation = translation;
    }
}
