package com.dev.hazhanjalal.tafseerinoor.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;

import app.handlers.WordsLexiconLoader;
import app.model.Ayah;
import app.popup.AppUtils;

/**
 * Word lexicon ("lexicon" front-page button): a search box over db_words_lexicon.db and the list
 * of matching words. WordsLexiconLoader runs the search and fills the list from the statics here;
 * tapping a word opens its explanation (WordExpandClickListener).
 */
public class WordsLexiconActivity extends AppCompatActivity {

    /** Result of the last search; title is in surah, the explanation in translation. */
    public static ArrayList<Ayah> words = new ArrayList<>();
    public static Binding binding;
    public static IFrogoViewAdapter<Ayah> itemBinder;

    /** Views of activity_words_lexicon. */
    public static final class Binding {
        public final EditText etSearch;
        public final ProgressBar progressBar;
        public final FrogoRecyclerView recyclerView;

        public Binding(EditText etSearch, ProgressBar progressBar, FrogoRecyclerView recyclerView) {
            this.etSearch = etSearch;
            this.progressBar = progressBar;
            this.recyclerView = recyclerView;
        }
    }

    /** One row of layout_words_lexicon: the word and the start of its explanation. */
    public static final class WordItemBinder implements IFrogoViewAdapter<Ayah> {
        @Override
        public void setupInitComponent(View view, Ayah item, int position, FrogoRecyclerNotifyListener<Ayah> notifyListener) {
            ((TextView) view.findViewById(R.id.tvWord)).setText(item.surah);
            ((TextView) view.findViewById(R.id.tvMeaning)).setText(item.translation);
            view.findViewById(R.id.mainLayout).setOnClickListener(new WordExpandClickListener(item));
        }

        @Override
        public void onItemClicked(Ayah data) {
        }

        @Override
        public void onItemLongClicked(Ayah data) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words_lexicon);
        AppUtils.context = this;
        setTitle("\u0641\u06d5\u0631\u0647\u06d5\u0646\u06af");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding = new Binding((EditText) findViewById(R.id.etSearch), (ProgressBar) findViewById(R.id.progressBar),
                (FrogoRecyclerView) findViewById(R.id.frgList));
        itemBinder = new WordItemBinder();

        // Every change of the search text searches again.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search();
            }
        });
        search();
    }

    /** Searches the typed text on a background thread (all words while the box is empty). */
    public static void search() {
        new Thread(new WordsLexiconLoader()).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.context = this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
