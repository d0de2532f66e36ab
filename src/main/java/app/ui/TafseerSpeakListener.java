/*
 * On click, takes one word of the verse's Arabic text and opens search results for that word with
 * a fixed set of flags.
 */
package app.ui;

import android.view.View;

import app.cloud.QuranDatabase;
import app.model.AyahItem;
import app.popup.AppGlobals;

import java.text.SimpleDateFormat;

public final class TafseerSpeakListener implements View.OnClickListener {

    public final AyahItem verse;

    public TafseerSpeakListener(AyahItem verse) {
        this.verse = verse;
    }

    @Override
    public final void onClick(View v) {
        SimpleDateFormat dateFormat = AppGlobals.slashDateFormat;
        String verseArabicText = QuranDatabase.getVerseArabicText(verse.surahNumber, verse.ayahNumber);
        String[] words = verseArabicText.split(" ");
        // wordNumber is 1-based, so a value of 1 picks words[0]. Words come from splitting on
        // single spaces, and the chosen word is trimmed.
        String word = words[verse.wordNumber - 1].trim();
        NavigationHelper.openSearchResults(word, true, true, false, false, false, false, false, true);
    }
}
