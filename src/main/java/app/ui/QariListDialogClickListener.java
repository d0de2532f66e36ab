/*
 * Click handler that builds and shows a full-screen dialog listing the reciters from
 * QuranDatabase.getAudioList. An open counter decides whether the icon help panel starts open or
 * hidden behind a toggle button. The list is loaded into a FrogoRecyclerView with
 * PageScrollListener as item callback and scrolled to the selected reciter. ReciterFilterWatcher
 * is attached to the search field so that typing filters the list.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.cloud.QuranDatabase;
import app.model.Note;
import app.popup.AppUtils;
import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;

public final class QariListDialogClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        final Dialog dialog = new Dialog(AppUtils.context, R.style.alert_fullscreen);
        dialog.setContentView(R.layout.show_qari_list);

        FrogoRecyclerView frgQari = dialog.findViewById(R.id.frgQariList);

        ArrayList<Note> noteArrayList = QuranDatabase.getAudioList();
        EditText et = dialog.findViewById(R.id.etBookSearch);

        TextView tvAllAudioSize = dialog.findViewById(R.id.tvAllAudioSize);
        TextView tvTopInfo = dialog.findViewById(R.id.tvTopInfoSelectAudio);
        tvTopInfo.append("\u06cc \u0642\u0648\u0631\u0626\u0627\u0646 \u062e\u0648\u06ce\u0646");

        dialog.findViewById(R.id.btnClose).setOnClickListener(new CloseDialogClickListener2(dialog));

        // Stays 0 when no entry's name matches the selected reciter, so the list then opens at the
        // top.
        int index = 0;

        // The counter is incremented and saved before the check, so the first open stores 1. From
        // the third open onward the help panel starts hidden behind its button.
        int oc = AppUtils.getInt(0, "times_opened_show_qari_dialog") + 1;
        AppUtils.savePref(oc, "times_opened_show_qari_dialog");
        View lo2 = dialog.findViewById(R.id.loIconInfo);
        View btn2 = dialog.findViewById(R.id.btnShowIconInfo);
        if (oc >= 3) {
            btn2.setVisibility(android.view.View.VISIBLE);
            lo2.setVisibility(android.view.View.GONE);
            btn2.setOnClickListener(new VisibilityToggleClickListener(lo2));
        } else {
            btn2.setVisibility(android.view.View.GONE);
            lo2.setVisibility(android.view.View.VISIBLE);
        }

        // One listener instance serves both as the list's item callback and as an argument to the
        // search watcher below.
        PageScrollListener listener = new PageScrollListener(et, dialog);
        for (int i = 0; i < noteArrayList.size(); i++) {
            if (QuranDatabase.getSelectedQari().equals(noteArrayList.get(i).name)) {
                index = i;
                break;
            }
        }

        tvAllAudioSize.setText("\u0643\u06c6\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 : " + noteArrayList.size());
        int layoutId = R.layout.layout_qari_download;
        FrogoSingleRv injector = frgQari.injector();
        injector.addData(noteArrayList);
        injector.createLayoutLinearVertical(false);
        injector.addCustomView(layoutId);
        injector.addCallback(listener);
        injector.addEmptyView(R.layout.layout_empty);
        injector.build();
        frgQari.scrollToPosition(index);

        et.addTextChangedListener(new ReciterFilterWatcher(et, frgQari, listener));
        dialog.show();
    }
}
