package com.dev.hazhanjalal.tafseerinoor.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.noor.tafseer.mod.R;

import app.popup.AppUtils;

/**
 * Explains the Kurdish transliteration shown beside the ayahs (opened from
 * NavigationHelper.openTransliteration, which marks the news as read).
 */
public class TransliterationActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transliteration);
        AppUtils.context = this;
        setTitle(R.string.entry_transliteration_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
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
