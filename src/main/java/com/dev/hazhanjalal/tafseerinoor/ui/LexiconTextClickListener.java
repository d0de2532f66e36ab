/*
 * On click, replaces the given TextView's text with the Arabic verse that QuranDatabase returns
 * for the issue's surah and ayah. The clicked view itself is not used.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;
import android.widget.TextView;

import app.cloud.QuranDatabase;
import app.handlers.IssueEntry;

public final class LexiconTextClickListener implements View.OnClickListener {
    public final TextView textView;
    public final IssueEntry lexicon;
    @Override
    public void onClick(View view) {
        textView.setText(QuranDatabase.getVerseArabicText(this.lexicon.surah, this.lexicon.ayah));
    }

    public LexiconTextClickListener(TextView textView, IssueEntry lexicon) {
        this.textView = textView;
        this.lexicon = lexicon;
    }
}
