/*
 * Opens ZikrSunnahActivity for one chapter hit, sending its start as "chapter_id" and its tag as
 * "chapter_name", launched from the adapter's activity.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.view.View;

import app.model.SearchHit;
import app.popup.AppUtils;

public final class ZikrChapterOpenClickListener implements View.OnClickListener {
    public final ZikrChaptersActivity.ZikrChapterAdapter owner;
    public final SearchHit chapter;
    @Override
    public void onClick(View view) {
        Intent myIntent = new Intent(AppUtils.context, ZikrSunnahActivity.class);
        // The hit's start value serves as the chapter id.
        myIntent.putExtra("chapter_id", this.chapter.start);
        myIntent.putExtra("chapter_name", this.chapter.tag);
        this.owner.activity.startActivity(myIntent);
    }

    public ZikrChapterOpenClickListener(ZikrChaptersActivity.ZikrChapterAdapter zikrChapterAdapter, SearchHit chapter) {
        this.owner = zikrChapterAdapter;
        this.chapter = chapter;
    }
}
