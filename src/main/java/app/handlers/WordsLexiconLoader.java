/*
 * Runs a word search on the calling thread and posts view changes to the UI thread. It first posts
 * ShowLoadingAction, then searches with the normalized, trimmed text of etSearch and stores the
 * list in WordsLexiconActivity.words. Last, it posts ShowResultsAction to put that list into the
 * recycler view.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.WordsLexiconActivity;
import com.noor.tafseer.mod.R;
import app.model.Ayah;
import com.frogobox.recycler.core.FrogoSingleRv;

public final class WordsLexiconLoader implements Runnable {
    @Override
    public void run() {
        ((Activity) AppUtils.context).runOnUiThread(new ShowLoadingAction());

        // words is assigned before ShowResultsAction is posted, so that action reads the new
        // results.
        WordsLexiconActivity.words = app.text.AppUtils.searchWords(-1,AppUtils.normalizeText(WordsLexiconActivity.binding.etSearch.getText().toString().trim()));

        ((Activity) AppUtils.context).runOnUiThread(new ShowResultsAction());

    }

    public static final class ShowLoadingAction implements Runnable {
        @Override
        public void run() {
            // 1. Show Loading UI
            WordsLexiconActivity.binding.progressBar.setVisibility(View.VISIBLE);
            WordsLexiconActivity.binding.recyclerView.setVisibility(View.GONE);
        }
    }

    public static final class ShowResultsAction implements Runnable {
        @Override
        public void run() {
            // 2. Setup Adapter
            FrogoSingleRv<Ayah> adapter = WordsLexiconActivity.binding.recyclerView.injector();
            // Each run rebuilds the adapter with the item binder, the data, the empty-state layout
            // and the item layout before notifying it.
            adapter.addCallback(WordsLexiconActivity.itemBinder);
            adapter.addData(WordsLexiconActivity.words);
            adapter.addEmptyView(R.layout.layout_empty);
            adapter.addCustomView(R.layout.layout_words_lexicon);
            adapter.build();
            adapter.frogoNotifyDataSetChanged();

            // 3. Hide Loading UI
            WordsLexiconActivity.binding.progressBar.setVisibility(View.GONE);
            WordsLexiconActivity.binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
