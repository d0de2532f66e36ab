/*
 * Handles a tap on an azan row in the picker dialog. An item that is neither downloaded nor
 * bundled as a raw resource starts the download action instead of being selected. An item that is
 * present is saved as the selected azan, the dialog closes, and the prayer settings screen's label
 * shows the new name.
 */
package app.ui;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayConfigActivity;

import app.callback.Callback;
import app.model.QariItem;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;

public final class AzanSelectClickListener implements View.OnClickListener {
    public final QariItem item;
    public final QariListBinder holder;
    public final Callback downloadAction;

    public AzanSelectClickListener(final QariListBinder holder, final QariItem item, AzanDownloadAction downloadAction) {
        this.holder = holder;
        this.item = item;
        this.downloadAction = downloadAction;
    }

    @Override
    public void onClick(View v) {
        QariItem item = this.item;
        // Either source counts as present, so bundled items can be chosen without a download.
        boolean isDownloaded = BackupFileUtils.fileExists("azan", item.fileName) || BackupFileUtils.isRawResource(item.fileName);
        if (!isDownloaded) {
            this.downloadAction.onConfirm();
        } else {
            AppUtils.savePreference(item.fileName, "selected_azan_audio_v2");
            holder.dialog.dismiss();
            // PrayConfigActivity.instance must be set when this runs, because the label is reached
            // only through it.
            PrayConfigActivity.instance.azanAudioLabel.setText(AppUtils.getSelectedAzanName());
        }
    }
}
