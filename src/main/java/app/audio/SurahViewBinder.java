/*
 * Binds one SurahInfo to a row of the audio surah list. It fills in the name and index and shows
 * the download button. The delete button is shown only when the surah's audio appears to be
 * present for the current qari: the whole-surah file for single-file qaris, or three sampled ayah
 * files otherwise. The row buttons get SurahDownloadAction through ActionClickListener and
 * SurahDeleteClickListener, and item clicks and long clicks do nothing.
 */
package app.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioSurahListActivity;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.noor.tafseer.mod.R;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import app.surahlist.SurahInfo;
import app.ui.AudioPlayer;

public final class SurahViewBinder implements IFrogoViewAdapter<SurahInfo> {
    @Override // IFrogoViewAdapter
    public final void setupInitComponent(View view, SurahInfo surahInfo, int i, FrogoRecyclerNotifyListener<SurahInfo> itemHolder) {
        TextView nameView = view.findViewById(R.id.tvSurah);
        TextView indexView = view.findViewById(R.id.tvSurahIndex);
        ImageView downloadButton = view.findViewById(R.id.btnDownload);
        ImageView deleteButton = view.findViewById(R.id.btnDelete);
        ProgressBar progressBar = view.findViewById(R.id.prgress);
        progressBar.setVisibility(View.VISIBLE);
        nameView.setText(surahInfo.name);
        // The typeface is looked up by key, so the font map must hold that key whenever a row
        // binds.
        nameView.setTypeface(AppUtils.fonts.get("me_quran").typeface);
        nameView.setTextSize(25.0f);
        int surahNumber = surahInfo.number;
        // Concatenating with an empty string turns the int into text; setText(int) would treat the
        // number as a resource id.
        indexView.setText("" + surahNumber);
        downloadButton.setVisibility(View.VISIBLE);
        // Delete starts hidden and only the checks below can show it, because a reused row keeps
        // its earlier visibility.
        deleteButton.setVisibility(View.INVISIBLE);
        if (QuranDatabase.isSingleAudio(AudioSurahListActivity.qariId)) {
            if (AudioPlayer.isSurahFileDownloaded(surahNumber, AudioSurahListActivity.qariFolder)) {
                deleteButton.setVisibility(View.VISIBLE);
            }
        } else {
            String qariFolder = AudioSurahListActivity.qariFolder;
            int ayahCount = QuranDatabase.getAyahCount(surahNumber);
            // Only the first, middle and last ayah files are checked; for 7 ayahs these are ayahs
            // 1, 3 and 7, since 7/2 is 3.
            if (AudioPlayer.isAyahFileDownloaded(surahNumber, 1, qariFolder) && AudioPlayer.isAyahFileDownloaded(surahNumber, ayahCount / 2, qariFolder) && AudioPlayer.isAyahFileDownloaded(surahNumber, ayahCount, qariFolder)) {
                deleteButton.setVisibility(View.VISIBLE);
            }
        }
        progressBar.setVisibility(View.INVISIBLE);
        // The listeners are replaced on every bind, so a reused row acts on its current surah.
        SurahDownloadAction surahDownloadAction = new SurahDownloadAction(surahInfo);
        downloadButton.setOnClickListener(new ActionClickListener(surahDownloadAction));
        deleteButton.setOnClickListener(new SurahDeleteClickListener(surahInfo));
    }

    @Override // IFrogoViewAdapter
    public final void onItemClicked(SurahInfo obj) {
    }

    @Override // IFrogoViewAdapter
    public final void onItemLongClicked(SurahInfo obj) {
    }
}
