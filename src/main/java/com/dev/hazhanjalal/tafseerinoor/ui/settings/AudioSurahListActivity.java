package com.dev.hazhanjalal.tafseerinoor.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;

import java.util.List;

import app.audio.RecyclerSetupRunnable;
import app.audio.SurahViewBinder;
import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import app.surahlist.SurahInfo;

/**
 * Audio of one reciter, one row per surah: download or delete the surah's files. Opened from
 * AudioQariListActivity with the reciter's name in the extra "selected_qari".
 */
public class AudioSurahListActivity extends AppCompatActivity {

    /** The reciter (audio.name). */
    public static String qariId;
    /** The reciter's folder under mp3/ (audio.name_english). */
    public static String qariFolder;
    public static List<SurahInfo> surahList;
    public static SurahViewBinder surahBinder;
    public static FrogoRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.context = this;
        setContentView(R.layout.activity_audio_surah_list);
        qariId = getIntent().getStringExtra("selected_qari");
        qariFolder = QuranDatabase.getEnglishName(qariId);
        surahList = QuranDatabase.getAllSurahs();
        surahBinder = new SurahViewBinder();
        recyclerView = findViewById(R.id.frgSurahList);
        setTitle(qariId);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        refreshList();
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

    /** Rebuilds the rows on the UI thread, so downloaded/deleted files show. */
    public static void refreshList() {
        ((Activity) AppUtils.context).runOnUiThread(new RecyclerSetupRunnable());
    }
}
