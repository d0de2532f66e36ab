/*
 * Bridges download events to a Callback: a completed download invokes the wrapped
 * AyahDownloadTask.
 */
package app.audio;

import app.callback.Callback;
import app.download.DownloadError;

public final class ListenerAdapter extends app.download.DownloadListener {
    public final Callback callback;

    public ListenerAdapter(AyahDownloadTask ayahDownloadTask) {
        this.callback = ayahDownloadTask;
    }

    @Override // app.download.DownloadListener
    public final void onDownloadComplete() {
        this.callback.invoke();
    }

    @Override // app.download.DownloadListener
    public final void onError(DownloadError downloadError) {
        // An error is handled as a completion, so a failed ayah is still counted and the shared
        // total can still reach its threshold.
        onDownloadComplete();
    }
}
