/*
 * Runnable that marks every row of the azkar list as changed; unlike the single-row update, it
 * does not catch exceptions.
 */
package app.azkar.audio;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarExpandedActivity;

public final class AdapterRefresh implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        AzkarExpandedActivity.binding.frgAzkars.getAdapter().notifyDataSetChanged();
    }
}
