/*
 * Brings the current zikr into view: scrolls the list to currentIndex, redraws the list and shows
 * the zikr's Arabic name in the player label. Any exception, such as an index out of range,
 * silently skips the remaining steps.
 */
package app.azkar.audio;

import android.view.View;
import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarExpandedActivity;

import app.binding.ActivityAzkarBinding;
import app.popup.AppUtils;

public final class PlaybackTrackRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        try {
            int index = AzkarExpandedActivity.currentIndex;
            ActivityAzkarBinding activityAzkarBinding = AzkarExpandedActivity.binding;
            AppUtils.scrollToItem(index, activityAzkarBinding.frgAzkars, null, false, false);
            AzkarExpandedActivity.binding.frgAzkars.getAdapter().notifyDataSetChanged();
            String name = AzkarExpandedActivity.zikrList.get(AzkarExpandedActivity.currentIndex).arabicName;
            String cleanedName = AppUtils.cleanText(name);
            // The length is tested on the cleaned text but the cut is taken from the raw name; for
            // example, a cleaned length of 40 gives the raw name's first 25 characters plus "...".
            if (cleanedName.length() > 30) {
                name = name.substring(0, 25) + "...";
            }
            AzkarExpandedActivity.binding.tvAudioName.setVisibility(View.VISIBLE);
            AzkarExpandedActivity.binding.tvAudioName.setText(name);
        } catch (Exception unused) {
        }
    }
}
