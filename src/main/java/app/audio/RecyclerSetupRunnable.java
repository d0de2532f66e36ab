package app.audio;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioSurahListActivity;
import com.frogobox.recycler.core.FrogoSingleRv;
import com.noor.tafseer.mod.R;

import app.surahlist.SurahInfo;

/**
 * Rebuilds the surah list adapter from scratch. A fresh builder gets layout, items and binder, and
 * builds last so all three are used.
 */
public final class RecyclerSetupRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        FrogoSingleRv<SurahInfo> listAdapter = AudioSurahListActivity.recyclerView.injector();
        listAdapter.addCustomView(R.layout.layout_audio_list_surah);
        listAdapter.addData(AudioSurahListActivity.surahList);
        listAdapter.addCallback(AudioSurahListActivity.surahBinder);
        listAdapter.createLayoutLinearVertical(false);
        listAdapter.build();
    }
}
