package com.dev.hazhanjalal.tafseerinoor.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.noor.tafseer.mod.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

import app.ayah.AyahItem;
import app.handlers.SearchResultsLoader;
import app.popup.AppUtils;
import results.SearchResultAdapter;

/**
 * Bookmarks, notes or search results (extra getBookmarks, getNotes or getSearchResults with
 * search_clause and search_text). SearchResultsLoader fills results on a background thread.
 */
public class BookmarkSearchCommentActivity extends AppCompatActivity {

    /** "getNotes", "getBookmarks" or "getSearchResults", set by SearchResultsLoader. */
    public static String mode = "";
    public static View progressView;
    /** Scroll position of the list, restored after each load. */
    public static Parcelable listState;

    public ArrayList<AyahItem> results = new ArrayList<>();
    public TextView tvStatus;
    public SearchResultAdapter adapter;
    public FastScrollRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_search_comment);
        AppUtils.context = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mode = "";
        listState = null;
        progressView = findViewById(R.id.progressBar);
        tvStatus = findViewById(R.id.tvStatus);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SearchResultAdapter.items = results;
        adapter = new SearchResultAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                listState = rv.getLayoutManager().onSaveInstanceState();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.context = this;
        // Loaded on every return, so bookmarks and notes changed in the reader show up.
        SearchResultAdapter.items = results;
        new Thread(new SearchResultsLoader(this)).start();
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
