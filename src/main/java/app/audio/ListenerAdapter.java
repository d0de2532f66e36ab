package app.audio;

import callback.Callback;
import downloadstatus.DownloadError;

/**
 * Adapts an AyahDownloadTask to this listener type.
 */
public final class ListenerAdapter extends android.support.v4.media.a_2 {
    public final Callback callback;

    public ListenerAdapter(AyahDownloadTask ayahDownloadTask) {
        super(0);
        this.callback = ayahDownloadTask;
    }

    @Override // android.support.v4.media.a_2
    public final void I() {
        this.callback.invoke();
    }

    @Override // android.support.v4.media.a_2
    public final void J(DownloadError downloadError) {
        // A DownloadError takes the same path as I, so the ayah is still counted and the total can
        // reach 6236.
        I();
    }
}
