package app.ui;

import app.callback.Callback;
import app.download.Downloader;
import app.list.BinderAdapter;
import app.list.NotifyListener;
import app.model.QariItem;
import app.notice.MessageToast;
import app.popup.AppUtils;

/**
 * Downloads one azan audio file and refreshes its list row when finished.
 */
public final class AzanDownloadAction extends Callback {
    public final QariItem azanItem;
    public final NotifyListener callback;

    public AzanDownloadAction(QariItem azanItem, final BinderAdapter.ItemHolder callback) {
        this.azanItem = azanItem;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // Without a connection only the notice is shown and no download starts.
        if (!AppUtils.checkInternet("هێڵی ئینتەرنێت بەردەست نییە !"))
            return;

        DialogHelper.showProgressTitle("تكایە چاوەڕوانبە");

        QariItem item = this.azanItem;
        MessageToast.showInfoMessage("دەست کرا بە داگرتنی فایلی " + item.name);
        Downloader.download("azan", item.fileName, item.name, true, new android.support.v4.media.a_2(0) {
            @Override
            public void I() {
                // Failures refreshing the row are ignored so the progress dialog opened above is
                // always dismissed.
                try {
                    callback.notifyChanged();
                } catch (Exception ignored) {
                }
                DialogHelper.dismissProgress();
            }
        });
    }
}
