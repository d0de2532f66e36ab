/*
 * Builds and shares a plain-text copy of one zikr: the chapter name as an anchor, the Arabic text,
 * the text of titleView, and a source section. The source section, naming the parent entry's
 * Kurdish name, appears only when contentView is visible. The chapter is looked up by the static
 * AzkarExpandedActivity.chapterId, which must be set before a tap.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.view.View;
import android.widget.TextView;

import app.cloud.PrayerData;
import models.AzkarChapter;
import app.azkar.audio.LanguageEntry;
import app.popup.AppUtils;

public final class ShareTextClickListener implements View.OnClickListener {

    public final TextView contentView;
    public final LanguageEntry item;
    public final TextView titleView;

    public ShareTextClickListener(TextView contentView, LanguageEntry item, TextView titleView) {
        this.contentView = contentView;
        this.item = item;
        this.titleView = titleView;
    }

    @Override
    public void onClick(View view) {
        String source = "";
        // Only included while the reader has the content panel open; otherwise the last section is
        // empty.
        if ((contentView).getVisibility() == View.VISIBLE)
            source = "\u0633\u06d5\u0631\u0686\u0627\u0648\u06d5 : \n" + item.parent.kurdishName + "\n\n";

        // The name comes from this chapter in the language that default_azkar_lang selects.
        AzkarChapter chapter = PrayerData.getAzkarChapter(AzkarExpandedActivity.chapterId);
        // A recognised language gets a trailing line break, any other falls back to Kurdish without it
        String chapterName;
        String lang = AppUtils.getPreference("default_azkar_lang", "ckb");
        switch (lang) {
            case "ar":
                chapterName = AzkarExpandedActivity.toAnchor(chapter.ar) + "\n";
                break;
            case "en":
                chapterName = AzkarExpandedActivity.toAnchor(chapter.en) + "\n";
                break;
            case "fa":
                chapterName = AzkarExpandedActivity.toAnchor(chapter.fa) + "\n";
                break;
            case "ckb":
                chapterName = AzkarExpandedActivity.toAnchor(chapter.ckb) + "\n";
                break;
            default:
                chapterName = AzkarExpandedActivity.toAnchor(chapter.ckb);
                break;
        }

        // Sections are separated by blank lines. With "en" the text is the anchor, a line break, a
        // blank line, the Arabic, a blank line, the title, a blank line, then the source or
        // nothing.
        AppUtils.shareText(new StringBuilder()
                .append(chapterName)
                .append("\n\n")
                .append(item.arabicName)
                .append("\n\n")
                .append(titleView.getText().toString())
                .append("\n\n")
                .append(source)
                .append("")
                .toString());
    }
}
