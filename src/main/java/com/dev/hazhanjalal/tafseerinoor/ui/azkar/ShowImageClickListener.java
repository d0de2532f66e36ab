/*
 * Opens the image-composing screen for one zikr in the language at the given position. It passes
 * the Arabic text and the translation stored under AzkarExpandedActivity.languages[position]. The
 * caption is that language's chapter name prefixed with "#".
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.content.Intent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import app.cloud.PrayerData;
import models.AzkarChapter;
import app.azkar.audio.LanguageEntry;
import app.popup.AppUtils;

public final class ShowImageClickListener implements View.OnClickListener {

    public final AzkarExpandedActivity.ZikrAdapterCallbacks callbacks;
    public final LanguageEntry item;
    public final int position;

    public ShowImageClickListener(AzkarExpandedActivity.ZikrAdapterCallbacks callbacks, LanguageEntry item, int position) {
        this.callbacks = callbacks;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(AppUtils.context, ImageFromAyahActivity.class);
        intent.putExtra("custom_arabic", item.arabicName);
        // Here position selects a language code from the languages array; it is not the zikr's
        // place in the list.
        intent.putExtra("custom_kurdish", item.translations.get(AzkarExpandedActivity.languages[position]));
        // Stays empty when the code matches none of the four cases, which gives a caption of just
        // "#".
        String chapterName = "";

        // Looked up by the static chapterId, which must already hold the open chapter's id.
        AzkarChapter chapter = PrayerData.getAzkarChapter(AzkarExpandedActivity.chapterId);
        String lang = AzkarExpandedActivity.languages[position];
        switch (lang) {
            case "fa":
                chapterName = chapter.fa;
                break;
            case "ckb":
                chapterName = chapter.ckb;
                break;
            case "ar":
                chapterName = chapter.ar;
                break;
            case "en":
                chapterName = chapter.en;
                break;
        }

        intent.putExtra("custom_arabic_what_arabic", false);
        intent.putExtra("custom_arabic_what", "#" + chapterName);
        callbacks.activity.startActivity(intent);
    }
}
