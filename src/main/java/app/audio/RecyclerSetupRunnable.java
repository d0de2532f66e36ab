package app.audio;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioSurahListActivity;
import com.noor.tafseer.mod.R;

import recycler.ListAdapter;

/**
 * Rebuilds the surah list adapter from scratch. It clears first, then sets layout, items and
 * binder, and builds last so all three are used.
 */
public final class RecyclerSetupRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ListAdapter listAdapter = AudioSurahListActivity.recyclerView.getListAdapter();
        listAdapter.clear();
        listAdapter.layoutId = R.layout.layout_audio_list_surah;
        listAdapter.setItems(AudioSurahListActivity.surahList);
        listAdapter.setBinder(AudioSurahListActivity.surahBinder);
        listAdapter.build();
    }
}
