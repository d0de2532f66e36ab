/*
 * Opens TasbihOpenedActivity for one SearchHit, sending its text as "tasbih_text" and its start
 * value as "tasbih_id". The activity is started from the binder's activity.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.view.View;

import app.model.SearchHit;
import app.popup.AppUtils;

public final class TasbihOpenClickListener implements View.OnClickListener {
    public final TasbihListActivity.ZikrChapterBinder owner;
    public final SearchHit tasbih;
    @Override
    public void onClick(View view) {
        Intent myIntent = new Intent(AppUtils.context, TasbihOpenedActivity.class);
        myIntent.putExtra("tasbih_text", this.tasbih.text);
        // The hit's start value doubles as the tasbih id extra.
        myIntent.putExtra("tasbih_id", this.tasbih.start);
        this.owner.activity.startActivity(myIntent);
    }

    public TasbihOpenClickListener(TasbihListActivity.ZikrChapterBinder zikrChapterBinder, SearchHit tasbih) {
        this.owner = zikrChapterBinder;
        this.tasbih = tasbih;
    }
}
