package com.dev.hazhanjalal.tafseerinoor.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.audio.AyahDownloadTask;
import app.audio.ListenerAdapter;
import app.audio.QariDownloadTask;
import app.audio.QariListBinder;
import app.cloud.QuranDatabase;
import app.download.Downloader;
import app.model.Note;
import app.popup.AppUtils;
import app.ui.AudioPlayer;

/**
 * Audio manager, one row per reciter (the audio table): download all of a reciter's audio, delete
 * it, or open the reciter's surah list (AudioSurahListActivity). The search box filters the rows by
 * name.
 */
public class AudioQariListActivity extends AppCompatActivity {

    /** Views of activity_audio_qari_list. */
    public static final class Binding {
        public final LinearLayout root;
        public final EditText etSearch;
        public final FrogoRecyclerView frgQariList;

        public Binding(LinearLayout root, EditText etSearch, FrogoRecyclerView frgQariList) {
            this.root = root;
            this.etSearch = etSearch;
            this.frgQariList = frgQariList;
        }
    }

    public static Binding binding;
    public static QariListBinder qariBinder;

    /** Surah numbers finished in the running whole-reciter download (one file per surah). */
    public static LinkedHashSet<String> downloadedSurahs = new LinkedHashSet<>();
    /** "SSSAAA" keys finished in the running whole-reciter download (one file per ayah). */
    public static LinkedHashSet<String> downloadedAyahs = new LinkedHashSet<>();
    /** "SSSAAA" keys started and not finished yet. */
    public static LinkedHashSet<String> pendingAyahs = new LinkedHashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.context = this;
        setContentView(R.layout.activity_audio_qari_list);
        binding = new Binding((LinearLayout) findViewById(R.id.loAudioQariRoot),
                (EditText) findViewById(R.id.etSearch),
                (FrogoRecyclerView) findViewById(R.id.frgQariList));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        qariBinder = new QariListBinder(this);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshList();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** The rows are rebuilt each time the screen comes back, so a download or delete elsewhere shows. */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.context = this;
        refreshList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Rebuilds the rows (on the UI thread) with the reciters whose name contains the search text. */
    public static void refreshList() {
        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (binding == null) {
                    return;
                }
                String search = binding.etSearch.getText().toString();
                ArrayList<Note> reciters = QuranDatabase.getAudioList();
                for (int i = reciters.size() - 1; i >= 0; i--) {
                    if (!reciters.get(i).name.contains(search)) {
                        reciters.remove(i);
                    }
                }
                FrogoSingleRv<Note> list = binding.frgQariList.injector();
                list.addData(reciters);
                list.createLayoutLinearVertical(false);
                list.addCustomView(R.layout.layout_qari_download);
                list.addEmptyView(R.layout.layout_empty);
                list.addCallback(qariBinder);
                list.build();
            }
        });
    }

    /**
     * Reciter with one file per surah: downloads surah surahNumber as mp3/<english name>/SSS.mp3.
     * When it ends, QariDownloadTask records it and goes on with the next surah.
     */
    public static void downloadSurah(int surahNumber, String qari) {
        String fileName = AppUtils.toEnglishDigits(String.format("%03d.mp3", surahNumber));
        Downloader.download(QuranDatabase.getAudioUrl(qari) + "/" + fileName, "mp3/" + QuranDatabase.getEnglishName(qari), fileName,
                "\u0633\u0648\u0631\u0629 " + QuranDatabase.getSurahArabicName(surahNumber), false, false, false,
                new QariDownloadTask(surahNumber, qari));
    }

    /**
     * Reciter with one file per ayah: fetches the ayahs of one surah that are not on the device yet
     * (mp3/<english name>/SSSAAA.mp3) and returns once all of them have ended. Runs on a worker
     * thread (QuranDownloadTask).
     */
    public static void downloadSurahAyahs(int ayahCount, int surahNumber, String qari) {
        String url = QuranDatabase.getAudioUrl(qari);
        String folder = QuranDatabase.getEnglishName(qari);
        String surahName = QuranDatabase.getSurahArabicName(surahNumber);
        for (int ayah = 1; ayah <= ayahCount; ayah++) {
            String key = AppUtils.toEnglishDigits(String.format("%03d%03d", surahNumber, ayah));
            AyahDownloadTask task = new AyahDownloadTask(surahNumber, ayah, ayahCount, surahName);
            pendingAyahs.add(key);
            if (AudioPlayer.isAyahFileDownloaded(surahNumber, ayah, folder)) {
                task.invoke();
            } else {
                Downloader.download(url + "/" + key + ".mp3", "mp3/" + folder, key + ".mp3", "", false, false, false,
                        new ListenerAdapter(task));
            }
        }
        while (!pendingAyahs.isEmpty()) {
            SystemClock.sleep(100);
        }
    }
}
