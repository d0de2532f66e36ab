/*
 * Opens ImageFromAyahActivity for a zikr hit. It sends the hit's text as Arabic, the parent's tag
 * as Kurdish, and a heading built from the parent's label. Flags mark the heading as not Arabic
 * and the source as zikr.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.view.View;

import app.model.SearchHit;
import app.popup.AppUtils;

public final class ZikrImageClickListener implements View.OnClickListener {
    public final ZikrSunnahActivity.ItemBinder owner;
    public final SearchHit chapter;
    @Override
    public void onClick(View view) {
        Intent myIntent = new Intent(AppUtils.context, ImageFromAyahActivity.class);
        myIntent.putExtra("custom_arabic", this.chapter.text);
        myIntent.putExtra("custom_kurdish", this.chapter.parent.tag);
        // The heading is a fixed prefix, a line break, then the parent's label, all wrapped in
        // parentheses.
        myIntent.putExtra("custom_arabic_what", "(فەرموودە دەربارەی : \n" + this.chapter.parent.label + ")");
        myIntent.putExtra("custom_arabic_what_arabic", false);
        myIntent.putExtra("custom_is_from_zikr", true);
        this.owner.activity.startActivity(myIntent);
    }

    public ZikrImageClickListener(ZikrSunnahActivity.ItemBinder itemBinder, SearchHit chapter) {
        this.owner = itemBinder;
        this.chapter = chapter;
    }
}
