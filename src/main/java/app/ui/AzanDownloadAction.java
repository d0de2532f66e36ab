/*
 * Downloads one azan file into the "azan" folder once confirmed, but only if the internet check
 * passes. A progress dialog stays open for the whole download. Success and failure both end the
 * same way: the list is refreshed and the progress dialog is closed.
 */
package app.ui;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import app.callback.Callback;
import app.download.Downloader;
import app.model.QariItem;
import app.popup.AppUtils;

public final class AzanDownloadAction extends Callback {
    public final QariItem azanItem;
    public final FrogoRecyclerNotifyListener<QariItem> callback;

    public AzanDownloadAction(QariItem azanItem, final FrogoRecyclerNotifyListener<QariItem> callback) {
        this.azanItem = azanItem;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // When the check fails the method returns before any dialog opens or any download starts;
        // the given message goes to the check.
        if (!AppUtils.checkInternet("هێڵی ئینتەرنێت بەردەست نییە !"))
            return;

        DialogHelper.showProgressTitle("تكایە چاوەڕوانبە");

        QariItem item = this.azanItem;
        app.azkar.ui.AppUtils.showInfoMessage("دەست کرا بە داگرتنی فایلی " + item.name);
        Downloader.download("azan", item.fileName, item.name, true, new app.download.DownloadListener() {
            @Override
            public void onDownloadComplete() {
                try {
                    // Any exception from the refresh is swallowed so that the progress dialog
                    // below is still dismissed.
                    callback.frogoNotifyDataSetChanged();
                } catch (Exception ignored) {
                }
                DialogHelper.dismissProgress();
            }

            @Override
            public void onError(app.download.DownloadError error) {
                // A failed download also closes the progress and refreshes the row.
                onDownloadComplete();
            }
        });
    }
}
