package com.dev.hazhanjalal.tafseerinoor.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;

import app.binding.LinearRecyclerBinding;
import app.cloud.QuranDatabase;
import app.handlers.AyahItemBinder;
import app.model.ReaderPage;
import app.popup.AppUtils;
import logging.ErrorLogger;

/**
 * The hadiths that mention one ayah (extras surah, ayah), from db_hadith_of_ayah.db, whose
 * verse_reference lists the ayah as "[surah:ayah]".
 */
public class AhadithForAyahActivity extends AppCompatActivity {

    public static LinearRecyclerBinding binding;
    public static int surahNumber, ayahNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_list_simple, null, false);
        binding = new LinearRecyclerBinding(root, (FrogoRecyclerView) root.findViewById(R.id.frgList));
        setContentView(binding.getRoot());
        AppUtils.context = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        surahNumber = getIntent().getIntExtra("surah", 1);
        ayahNumber = getIntent().getIntExtra("ayah", 1);
        setTitle("\u0641\u06d5\u0631\u0645\u0648\u0648\u062f\u06d5\u06a9\u0627\u0646\u06cc " + QuranDatabase.getSurahArabicName(surahNumber) + " : " + AppUtils.formatNumber(ayahNumber));

        ArrayList<ReaderPage> hadiths = new ArrayList<>();
        if (QuranDatabase.hadithDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            try {
                Cursor cursor = QuranDatabase.hadithDb.rawQuery("SELECT * FROM hadith WHERE verse_reference LIKE ? ORDER BY id",
                        new String[]{"%[" + surahNumber + ":" + ayahNumber + "]%"});
                while (cursor.moveToNext()) {
                    hadiths.add(app.azkar.ui.AppUtils.readReferenceFromCursor(cursor));
                }
                cursor.close();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        FrogoSingleRv<ReaderPage> builder = binding.recyclerView.injector();
        builder.addCustomView(R.layout.layout_hadith_of_ayah);
        builder.addEmptyView(R.layout.layout_empty);
        builder.addData(hadiths);
        builder.addCallback(new AyahItemBinder());
        builder.createLayoutLinearVertical(false);
        builder.build();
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
