/*
 * Opens ImageFromAyahActivity for one PageInfo. It passes the page name as the Arabic text and the
 * text of its first "sorani" verse entry as the Kurdish text, and starts the activity from the
 * owning adapter's activity.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.view.View;

import app.model.LanguageEntry;
import app.model.PageInfo;
import app.popup.AppUtils;

public final class AllahNameImageClickListener implements View.OnClickListener {
    public final PageInfo ayah;
    public final AyahListAdapter owner;
    @Override
    public void onClick(View view) {

        Intent myIntent = new Intent(AppUtils.context, ImageFromAyahActivity.class);
        myIntent.putExtra("custom_arabic", this.ayah.name);
        // Scans the verses in order and stops at the first entry whose code is "sorani". If none
        // matches, no "custom_kurdish" extra is put at all.
        for (LanguageEntry TEXT : this.ayah.verses) {
            if (TEXT.code.equals("sorani")) {
                myIntent.putExtra("custom_kurdish", TEXT.text);
                break;
            }
        }
        // The extra is set explicitly to an empty string, so it is present but blank.
        myIntent.putExtra("custom_arabic_what", "");
        this.owner.activity.startActivity(myIntent);
    }

    public AllahNameImageClickListener(AyahListAdapter ayahListAdapter, PageInfo ayah) {
        this.owner = ayahListAdapter;
        this.ayah = ayah;
    }
}
