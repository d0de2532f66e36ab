package com.dev.hazhanjalal.tafseerinoor.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;

import app.audio.SurahItemBinder;
import app.model.SurahItem;
import app.popup.AppUtils;
import app.ui.NavigationHelper;
import app.ui.PageStyleGridLoader;

/**
 * Settings (drawer "settings"): the page styles, picked like in the first-run chooser (a tap sets
 * the view mode; MainActivity restarts itself on resume when it changed), and the way into the
 * reciters' audio and the online backup.
 */
public class RekxstnActivity extends AppCompatActivity {

    /** The page styles of the chooser grid: type as AppUtils.ViewMode name, mushaf variant 1 normal, 2 text, 3 tajweed. */
    public static ArrayList<SurahItem> getPageStyles() {
        ArrayList<SurahItem> styles = new ArrayList<>();
        styles.add(new SurahItem(AppUtils.context.getString(R.string.books_style_list), "LIST", 0, 0));
        styles.add(new SurahItem(AppUtils.context.getString(R.string.books_style_book), "BOOK", 0, 1));
        styles.add(new SurahItem(AppUtils.context.getString(R.string.books_style_pellemex), "MUS_HAF", 1, 2));
        styles.add(new SurahItem(AppUtils.context.getString(R.string.books_style_pellemex_text), "MUS_HAF", 2, 3));
        styles.add(new SurahItem(AppUtils.context.getString(R.string.books_style_pellemex_tajweed), "MUS_HAF", 3, 4));
        return styles;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.context = this;
        setContentView(R.layout.activity_rekxstn);
        setTitle(R.string.books_settings_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        PageStyleGridLoader loader = new PageStyleGridLoader((FrogoRecyclerView) findViewById(R.id.frgPageStyle), getPageStyles());
        NavigationHelper.pageStyleAdapter = new SurahItemBinder(loader);
        loader.reload();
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

    public void openAudioManager(View view) {
        startActivity(new Intent(this, AudioQariListActivity.class));
    }

    public void openOnlineBackup(View view) {
        startActivity(new Intent(this, BackupRestoreActivity.class));
    }
}
