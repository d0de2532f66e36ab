package app.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioSurahListActivity;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.noor.tafseer.mod.R;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import app.surahlist.SurahInfo;
import app.ui.AudioPlayer;

/**
 * Binds one surah row: its name, its number and whether the delete button shows.
 */
public final class SurahViewBinder implements IFrogoViewAdapter<SurahInfo> {
    @Override // IFrogoViewAdapter
    public final void setupInitComponent(View view, SurahInfo obj, int i, FrogoRecyclerNotifyListener<SurahInfo> itemHolder) {
        SurahInfo surahInfo = (SurahInfo) obj;
        TextView textView = (TextView) view.findViewById(R.id.tvSurah);
        TextView textView2 = (TextView) view.findViewById(R.id.tvSurahIndex);
        ImageView imageView = (ImageView) view.findViewById(R.id.btnDownload);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.btnDelete);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.prgress);
        CardView cardView = (CardView) view.findViewById(R.id.topLayout);
        // The spinner is visible during the file checks and hidden afterwards.
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(surahInfo.name);
        textView.setTypeface(AppUtils.fonts.get("me_quran").typeface);
        textView.setTextSize(25.0f);
        int i2 = surahInfo.number;
        textView2.setText("" + i2);
        imageView.setVisibility(View.VISIBLE);
        // Delete starts INVISIBLE, so it keeps its space, and is shown only if the files are
        // found.
        imageView2.setVisibility(View.INVISIBLE);
        if (QuranDatabase.isSingleAudio(AudioSurahListActivity.qariId)) {
            if (AudioPlayer.isSurahFileDownloaded(i2, AudioSurahListActivity.qariFolder)) {
                imageView2.setVisibility(View.VISIBLE);
            }
        } else {
            String str = AudioSurahListActivity.qariFolder;
            JcPlayerView jcPlayerView = AudioPlayer.player;
            int ayahCount = QuranDatabase.getAyahCount(i2);
            // Samples only the first, middle and last ayah. For a 7-ayah surah it checks 1, 3 and
            // 7.
            if (AudioPlayer.isAyahFileDownloaded(i2, 1, str) && AudioPlayer.isAyahFileDownloaded(i2, ayahCount / 2, str) && AudioPlayer.isAyahFileDownloaded(i2, ayahCount, str)) {
                imageView2.setVisibility(View.VISIBLE);
            }
        }
        progressBar.setVisibility(View.INVISIBLE);
        // Each bind replaces both click listeners with ones for this row's surah.
        SurahDownloadAction surahDownloadAction = new SurahDownloadAction(surahInfo);
        imageView.setOnClickListener(new ActionClickListener(surahDownloadAction));
        imageView2.setOnClickListener(new SurahDeleteClickListener(surahInfo));
    }

    @Override // IFrogoViewAdapter
    public final void onItemClicked(SurahInfo obj) {
        SurahInfo surahInfo = (SurahInfo) obj;
    }

    @Override // IFrogoViewAdapter
    public final void onItemLongClicked(SurahInfo obj) {
        SurahInfo surahInfo = (SurahInfo) obj;
    }
}
