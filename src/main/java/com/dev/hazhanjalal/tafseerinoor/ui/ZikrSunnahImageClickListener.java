/*
 * Opens ImageFromAyahActivity for a sunnah item, sending the hit's own text and tag as the Arabic
 * and Kurdish text. The heading is built from the current activity title and flagged as not Arabic
 * and from zikr.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.view.View;

import app.model.SearchHit;
import app.popup.AppUtils;

public final class ZikrSunnahImageClickListener implements View.OnClickListener {
    public final ZikrSunnahActivity.ItemBinder owner;
    public final SearchHit chapter;
    @Override
    public void onClick(View view) {
        Intent myIntent = new Intent(AppUtils.context, ImageFromAyahActivity.class);
        myIntent.putExtra("custom_arabic", this.chapter.text);
        myIntent.putExtra("custom_kurdish", this.chapter.tag);
        // Unlike ZikrImageClickListener, the heading uses the activity title read at click time
        // rather than the parent's label, and the Kurdish text comes from the hit's own tag rather
        // than its parent's.
        myIntent.putExtra("custom_arabic_what", "(فەرموودە دەربارەی : \n" + this.owner.activity.getTitle().toString() + ")");
        myIntent.putExtra("custom_arabic_what_arabic", false);
        myIntent.putExtra("custom_is_from_zikr", true);
        this.owner.activity.startActivity(myIntent);
    }

    public ZikrSunnahImageClickListener(ZikrSunnahActivity.ItemBinder itemBinder, SearchHit chapter) {
        this.owner = itemBinder;
        this.chapter = chapter;
    }
}
