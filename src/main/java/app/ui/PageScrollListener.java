package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.noor.tafseer.mod.R;

import app.model.Note;

/**
 * Binds one row of the reciter picker opened from the audio dialog: the reciter's name, a tap on
 * the row selects the reciter (QariSelectClickListener, which closes dialog), and the icon tells
 * whether the current surah is available for that reciter (AudioDisabledClickListener).
 */
public final class PageScrollListener implements IFrogoViewAdapter<Note> {
    public final EditText searchField;
    public final Dialog dialog;

    public PageScrollListener(EditText searchField, Dialog dialog) {
        this.searchField = searchField;
        this.dialog = dialog;
    }

    @Override
    public void setupInitComponent(View view, Note qari, int position, FrogoRecyclerNotifyListener<Note> notifyListener) {
        TextView tvQari = view.findViewById(R.id.tvQari);
        tvQari.setText(qari.name);

        ImageView btnPlay = view.findViewById(R.id.btnPlay);
        btnPlay.setImageResource(AudioPlayer.isAyahAvailable(AudioPlayer.surahNumber, qari.name) ? R.drawable.ic_audio_enabled : R.drawable.ic_audio_disabled);
        btnPlay.setOnClickListener(new AudioDisabledClickListener(qari));

        view.findViewById(R.id.btnDownload).setVisibility(View.GONE);
        view.findViewById(R.id.btnDelete).setVisibility(View.GONE);
        view.findViewById(R.id.imgLine).setVisibility(View.GONE);

        view.findViewById(R.id.mainLayout).setOnClickListener(new QariSelectClickListener(this, qari));
    }

    @Override
    public void onItemClicked(Note qari) {
    }

    @Override
    public void onItemLongClicked(Note qari) {
    }
}
