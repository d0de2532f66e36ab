package app.ui;

import android.view.View;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import app.model.QariItem;
import app.popup.AppGlobals;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;

/**
 * Delete button of an azan row. It removes the downloaded file, resets the selection if needed,
 * and then refreshes the holder.
 */
public final class AzanSelectClickListener2 implements View.OnClickListener {
    public final QariItem qari;
    public final FrogoRecyclerNotifyListener<QariItem> callback;

    public AzanSelectClickListener2(QariItem qari, FrogoRecyclerNotifyListener<QariItem> callback) {
        this.qari = qari;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        QariItem qari = this.qari;
        BackupFileUtils.deleteFile("azan", qari.fileName);

        // fall back to the first azan when the deleted one was selected
        if (AppUtils.getSelectedAzan().equals(qari.fileName)) {
            // This expects pendingItems to hold at least one entry. Its first fileName becomes the new
            // selected azan.
            AppUtils.savePreference(AppGlobals.pendingItems.get(0).fileName, "selected_azan_audio_v2");
        }

        callback.frogoNotifyDataSetChanged();
    }
}
