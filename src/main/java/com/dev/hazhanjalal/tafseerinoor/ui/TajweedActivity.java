package com.dev.hazhanjalal.tafseerinoor.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.noor.tafseer.mod.R;

import app.pdf.AssetPdfLoader;
import app.popup.AppUtils;

/**
 * The tajweed guide (asset tajwid.pdf, the same guide as the "how to read the Quran" button),
 * opened from the text mushaf's tajweed menu item.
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
        PDFView pdfView = findViewById(R.id.pdfView);
        pdfView.fromSource(new AssetPdfLoader("tajwid.pdf", 0)).enableSwipe(true).swipeHorizontal(true)
                .pageSnap(true).autoSpacing(true).pageFling(true).load();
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
