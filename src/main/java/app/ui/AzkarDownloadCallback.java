package app.ui;

import app.azkar.audio.AzkarCategoryItem;

import java.util.ArrayList;

/**
 * Per-item download callback that releases the waiting task's loop on either outcome.
 */
public final class AzkarDownloadCallback extends android.support.v4.media.a_2 {
    public final ArrayList<AzkarCategoryItem> items;
    public final int index;
    public final int[] successCount;

    public AzkarDownloadCallback(ArrayList<AzkarCategoryItem> items, int index, int[] successCount) {
        super(0);
        this.items = items;
        this.index = index;
        this.successCount = successCount;
    }

    /**
     * Clears ready and counts one success.
     */
    @Override
    public final void I() {
        this.items.get(this.index).ready = false;
        final int[] iArr = this.successCount;
        iArr[0] = iArr[0] + 1;
    }

    /**
     * Clears ready without counting, so a failed item ends the wait but is not counted as a
     * success.
     */
    @Override
    public final void J(y5.a_2 downloadError) {
        this.items.get(this.index).ready = false;
    }
}
