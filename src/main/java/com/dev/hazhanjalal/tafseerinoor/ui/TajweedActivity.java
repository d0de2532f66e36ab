package com.dev.hazhanjalal.tafseerinoor.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import android.text.SpannableString;
import android.widget.TextView;

import com.noor.tafseer.mod.R;

import app.popup.AppUtils;
import app.popup.TajweedHighlighter;

/**
 * Legend of the tajweed colours the readers paint (menu item "tajweed" of the text mushaf and the
 * list reader): each rule's name with an example word coloured by TajweedHighlighter.
 */
public class TajweedActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tajweed);
        AppUtils.context = this;
        setTitle("\u062a\u06d5\u062c\u0648\u06cc\u062f");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        showRule((TextView) findViewById(R.id.tvGhunnah), getString(R.string.search_tajweed_ghunnah), "\u0625\u0650\u0646\u0651\u064e");
        showRule((TextView) findViewById(R.id.tvQalqalah), getString(R.string.search_tajweed_qalqalah), "\u064a\u064e\u0644\u0650\u062f\u0652");
        showRule((TextView) findViewById(R.id.tvMadd), getString(R.string.search_tajweed_madd), "\u062c\u064e\u0627\u0653\u0621\u064e");
    }

    /** The rule's name, then the example word with the reader's tajweed colours. */
    private void showRule(TextView view, String rule, String example) {
        String text = rule + "\n" + example;
        SpannableString colored = new SpannableString(text);
        TajweedHighlighter.applyTajweed(this, text, colored);
        view.setText(colored);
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
