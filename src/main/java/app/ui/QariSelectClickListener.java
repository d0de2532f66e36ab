/*
 * Switches the selected qari when the chosen one differs from the saved one. Playback stops, the
 * preference and label are updated, and availability and the playlist are rebuilt off the UI
 * thread. The picker dialog is dismissed either way unless a step throws, in which case the error
 * is only logged.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import app.cloud.QuranDatabase;
import logging.ErrorLogger;
import app.model.Note;
import app.popup.AppUtils;

public final class QariSelectClickListener implements View.OnClickListener {
    public final PageScrollListener holder;
    public final Note qari;

    public QariSelectClickListener(PageScrollListener holder, Note qari) {
        this.holder = holder;
        this.qari = qari;
    }

    @Override
    public void onClick(View v) {
        Note qari = this.qari;

        try {
            if (!qari.name.equals(QuranDatabase.getSelectedQari())) {
                ((Activity) AppUtils.context).runOnUiThread(new QariSelectUiTask());

                AppUtils.savePreference(qari.name, "selected_qari");
                AudioPlayer.selectedQariView.setText(QuranDatabase.getSelectedQari());
                new Thread(new QariSelectReloadTask()).start();
            }

            holder.dialog.dismiss();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }
}
