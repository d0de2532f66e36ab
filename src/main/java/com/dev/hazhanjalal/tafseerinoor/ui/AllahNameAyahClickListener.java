package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;

import app.model.PageInfo;
import app.popup.AppUtils;

/**
 * Opens the Quran list at the verse of a name row (startPage is the surah, pageCount the ayah).
 */
public final class AllahNameAyahClickListener implements View.OnClickListener {
    public final PageInfo ayah;

    public AllahNameAyahClickListener(PageInfo ayah) {
        this.ayah = ayah;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(AppUtils.context, AyahListActivity.class);
        intent.putExtra("selected_surah", this.ayah.startPage);
        intent.putExtra("selected_ayah", this.ayah.pageCount);
        AppUtils.context.startActivity(intent);
    }
}
