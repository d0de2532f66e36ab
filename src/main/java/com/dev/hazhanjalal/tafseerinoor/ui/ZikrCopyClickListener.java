/*
 * Shares a zikr through AppUtils.shareText as three blocks separated by blank lines: a hashtag
 * from the parent's label, the hit's text, and the parent's tag.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;

import app.model.SearchHit;
import app.popup.AppUtils;

public final class ZikrCopyClickListener implements View.OnClickListener {
    public final SearchHit chapter;
    @Override
    public void onClick(View view) {
        // replaceAll takes regexes, hence the escaped parentheses and question mark. For example,
        // the label "Morning (Prayer), A?" loses its parentheses, comma and question mark, becomes
        // "Morning Prayer A", and then "#Morning_Prayer_A".
        AppUtils.shareText(
                "#" + this.chapter.parent.label.toString()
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
                        this.chapter.parent.tag);
    }

    public ZikrCopyClickListener(SearchHit hit) {
        this.chapter = hit;
    }
}
