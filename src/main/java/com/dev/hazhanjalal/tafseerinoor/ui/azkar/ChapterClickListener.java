/*
 * Opens the expanded screen for one azkar chapter, passing its id as "chapter_id" and, as
 * "chapter_name", its name in the language that default_azkar_lang selects.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.content.Intent;
import android.view.View;

import models.AzkarChapter;
import app.popup.AppUtils;

public final class ChapterClickListener implements View.OnClickListener {

    public final AzkarListActivity activity;
    public final AzkarChapter chapter;

    public ChapterClickListener(AzkarListActivity activity, AzkarChapter chapter) {

        this.activity = activity;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View v) {
        // The intent is built with the shared AppUtils.context but started from the captured
        // activity.
        Intent intent = new Intent(AppUtils.context, AzkarExpandedActivity.class);
        intent.putExtra("chapter_id", chapter.id);
        intent.putExtra("chapter_name", AzkarListActivity.getChapterName(activity, chapter));
        activity.startActivity(intent);
    }
}
