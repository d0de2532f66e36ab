/*
 * Runs a search from a form of switches and a text box once confirmed. It first requires at least
 * one source switch to be on and the query not to be blank. It then optionally joins the words,
 * saves the query to search history, redraws the history list, and opens results with each switch
 * state as a filter. The saved history entry and the query sent to the results are the same
 * processed string.
 */
package app.ui;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.frogobox.recycler.widget.FrogoRecyclerView;

import app.callback.Callback;
import app.cloud.QuranDatabase;

public final class SearchAction extends Callback {
    public final SwitchCompat quranSwitch;
    public final SwitchCompat tafseerSwitch;
    public final SwitchCompat translationSwitch;
    public final SwitchCompat arabicSwitch;
    public final SwitchCompat englishSwitch;
    public final SwitchCompat kurdishSwitch;
    public final SwitchCompat bookSwitch;
    public final EditText queryInput;
    /**
     * Unlike the seven section switches, joinWordsSwitch changes the query text rather than where
     * the search looks. It plays no part in the any-section check.
     */
    public final SwitchCompat joinWordsSwitch;
    public final FrogoRecyclerView resultsList;
    /**
     * Read only at the final call, where it becomes the exact-match flag; it is not part of the
     * any-section check.
     */
    public final SwitchCompat exactMatchSwitch;

    public SearchAction(SwitchCompat quranSwitch, SwitchCompat tafseerSwitch, SwitchCompat translationSwitch,
                 SwitchCompat arabicSwitch, SwitchCompat englishSwitch, SwitchCompat kurdishSwitch,
                 SwitchCompat bookSwitch, EditText queryInput, SwitchCompat joinWordsSwitch,
                 FrogoRecyclerView resultsList, SwitchCompat exactMatchSwitch) {
        this.quranSwitch = quranSwitch;
        this.tafseerSwitch = tafseerSwitch;
        this.translationSwitch = translationSwitch;
        this.arabicSwitch = arabicSwitch;
        this.englishSwitch = englishSwitch;
        this.kurdishSwitch = kurdishSwitch;
        this.bookSwitch = bookSwitch;
        this.queryInput = queryInput;
        this.joinWordsSwitch = joinWordsSwitch;
        this.resultsList = resultsList;
        this.exactMatchSwitch = exactMatchSwitch;
    }

    @Override
    public void onConfirm() {
        SwitchCompat quranSwitch = this.quranSwitch;
        boolean isQuranChecked = quranSwitch.isChecked();

        SwitchCompat bookSwitch = this.bookSwitch;
        SwitchCompat kurdishSwitch = this.kurdishSwitch;
        SwitchCompat englishSwitch = this.englishSwitch;
        SwitchCompat arabicSwitch = this.arabicSwitch;
        SwitchCompat translationSwitch = this.translationSwitch;
        SwitchCompat tafseerSwitch = this.tafseerSwitch;

        // The seven section switches cover Quran, tafseer, translation, Arabic, English, Kurdish
        // and books.
        boolean anySectionEnabled = isQuranChecked ||
                tafseerSwitch.isChecked() ||
                translationSwitch.isChecked() ||
                arabicSwitch.isChecked() ||
                englishSwitch.isChecked() ||
                kurdishSwitch.isChecked() ||
                bookSwitch.isChecked();

        // With every section off, the Quran switch is turned on and the method returns without
        // searching, so the user has to confirm again.
        if (!anySectionEnabled) {
            quranSwitch.setChecked(true);
            return;
        }

        EditText queryInput = this.queryInput;
        String rawQuery = queryInput.getText().toString();
        // Text made only of whitespace gets an error on the text box. Past this check the
        // untrimmed text is used.
        if (rawQuery.trim().isEmpty()) {
            queryInput.setError("نابێت ئێرە بە بەتاڵی جێ بهێڵدرێت!");
            return;
        }

        boolean joinWordsEnabled = this.joinWordsSwitch.isChecked();
        // With joining on, a run of two or more whitespace characters becomes one space, then
        // every space becomes "?". For example "a  b c" becomes "a b c" and then "a?b?c".
        String processedQuery = joinWordsEnabled ?
                rawQuery.replaceAll("\\s\\s+", " ").replace(" ", "?") : rawQuery;

        String queryToSave = processedQuery;
        // The processed form is what goes into history, which is why SearchHistoryAdapter shows
        // "?" as spaces.
        QuranDatabase.saveSearch(queryToSave, true);

        SearchHistoryAdapter pageStyleHolder = NavigationHelper.pageStyleHolder;
        FrogoRecyclerView recyclerView = this.resultsList;
        // The list is redrawn through NavigationHelper with the shared SearchHistoryAdapter only
        // after the query has been saved.
        NavigationHelper.showLastRead(recyclerView, pageStyleHolder);

        String query = queryToSave;
        // The switches are read again here. The only place any switch changes is the early-return
        // branch, so these values match the ones that passed the check.
        boolean includeQuran = quranSwitch.isChecked();
        boolean includeTafseer = tafseerSwitch.isChecked();
        boolean includeTranslation = translationSwitch.isChecked();
        boolean includeArabic = arabicSwitch.isChecked();
        boolean includeEnglish = englishSwitch.isChecked();
        boolean includeKurdish = kurdishSwitch.isChecked();
        boolean includeBooks = bookSwitch.isChecked();

        // The arguments follow the order Quran, tafseer, translation, Arabic, English, Kurdish,
        // books, exact match.
        NavigationHelper.openSearchResults(query, includeQuran, includeTafseer, includeTranslation,
                includeArabic, includeEnglish, includeKurdish, includeBooks, exactMatchSwitch.isChecked());
    }
}
