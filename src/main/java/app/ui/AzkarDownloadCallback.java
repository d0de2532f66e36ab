/*
 * Download listener for one entry of a shared list. On completion or on error it clears that
 * entry's ready flag, which AzkarDownloadTask waits on before moving on. Only on completion does
 * it also add one to the single-element counter array shared by all entries.
 */
package app.ui;

import app.azkar.audio.LanguageEntry;

import java.util.ArrayList;

public final class AzkarDownloadCallback extends app.download.DownloadListener {
    public final ArrayList<LanguageEntry> items;
    public final int index;
    public final int[] successCount;

    public AzkarDownloadCallback(ArrayList<LanguageEntry> items, int index, int[] successCount) {
        this.items = items;
        this.index = index;
        this.successCount = successCount;
    }

    @Override
    public final void onDownloadComplete() {
        this.items.get(this.index).ready = false;
        final int[] iArr = this.successCount;
        iArr[0] = iArr[0] + 1;
    }

    @Override
    public final void onError(app.download.DownloadError downloadError) {
        this.items.get(this.index).ready = false;
    }
}
