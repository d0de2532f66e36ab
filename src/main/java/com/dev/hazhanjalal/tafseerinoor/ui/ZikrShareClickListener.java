/*
 * Shares a zikr item through AppUtils.shareText in blocks separated by blank lines: a hashtag from
 * the activity title, the hit's text, the hit's tag, and an optional source section holding the
 * parent's tag.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;
import android.widget.TextView;

import app.model.SearchHit;
import app.popup.AppUtils;

public final class ZikrShareClickListener implements View.OnClickListener {
    public final ZikrSunnahActivity.ItemBinder owner;
    public final TextView label;
    public final SearchHit chapter;
    @Override
    public void onClick(View view) {
        // The title is cleaned like the label in ZikrCopyClickListener: parentheses, Latin and
        // Arabic commas and question marks are removed, the result is trimmed, and each space
        // becomes an underscore. The label's visibility at click time decides whether the source
        // section is added. When the label is hidden, the text ends with the tag followed by two
        // newlines.
        AppUtils.shareText(
                "#" + this.owner.activity.getTitle().toString()
                        .replaceAll("\\)", "")
                        .replaceAll("\\(", "")
                        .replaceAll(",", "")
                        .replaceAll("،", "")
                        .replaceAll("؟", "")
                        .replaceAll("\\?", "")
                        .trim().replaceAll(" ", "_")
                        + "\n\n" +
                        this.chapter.text +
                        "\n\n" +
                        this.chapter.tag +
                        "\n\n" +
                        (this.label.getVisibility() == View.VISIBLE ?
                                "سەرچاوە" + " : \n" +
                                        this.chapter.parent.tag + "\n\n" :
                                ""));
    }

    public ZikrShareClickListener(ZikrSunnahActivity.ItemBinder itemBinder, TextView label, SearchHit chapter) {
        this.owner = itemBinder;
        this.label = label;
        this.chapter = chapter;
    }
}
