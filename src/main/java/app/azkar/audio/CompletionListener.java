/*
 * Runs when a zikr's audio finishes and decides what plays next, working only on static state in
 * AzkarExpandedActivity. playbackMode counts finished rounds, requestedIndex is where each round
 * restarts, and repeatCount is the number of rounds. In play-all mode a round runs from
 * requestedIndex to the end of zikrList; otherwise a round is one play of requestedIndex. When the
 * rounds are used up, currentIndex becomes -1 and the list and play icon are refreshed on the UI
 * thread; otherwise playCurrent() starts the next track.
 */
package app.azkar.audio;

import android.app.Activity;
import android.media.MediaPlayer;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarExpandedActivity;
import com.noor.tafseer.mod.R;

import app.popup.AppUtils;

import logging.ErrorLogger;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The count for the finished zikr goes up unless this setting is off, and the setting
        // defaults to on; a failure here is logged so that playback still moves on.
        if (AppUtils.getBooleanSetting("allow_zikr_increment_when_audio_finishes", true)) {
            try {
                AzkarExpandedActivity.incrementCount(AzkarExpandedActivity.zikrList.get(AzkarExpandedActivity.currentIndex), AzkarExpandedActivity.currentIndex);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        if (AzkarExpandedActivity.playAllInChapter) {
            AzkarExpandedActivity.currentIndex++;
            if (AzkarExpandedActivity.currentIndex >= AzkarExpandedActivity.zikrList.size()) {
                // Passing the end of the list completes a round; for example, with repeatCount 2
                // the first wrap sets playbackMode to 1 and restarts at requestedIndex, and the
                // second wrap stops.
                int completedRounds = AzkarExpandedActivity.playbackMode + 1;
                AzkarExpandedActivity.playbackMode = completedRounds;
                if (completedRounds >= AzkarExpandedActivity.repeatCount) {
                    // Setting currentIndex to -1 and returning skips playCurrent(), which ends
                    // playback; the view changes are posted to the activity's UI thread.
                    AzkarExpandedActivity.currentIndex = -1;
                    ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            try {
                                AzkarExpandedActivity.binding.frgAzkars.getAdapter().notifyDataSetChanged();
                                AzkarExpandedActivity.binding.btnPlayer.setImageResource(R.drawable.ic_play);
                            } catch (Exception unused) {
                            }
                        }
                    });
                    return;
                }
                AzkarExpandedActivity.currentIndex = AzkarExpandedActivity.requestedIndex;
            }
        } else {
            // Single-track mode replays requestedIndex; with playbackMode starting at 0 and
            // repeatCount 3, the track plays three times in all.
            AzkarExpandedActivity.playbackMode++;
            if (AzkarExpandedActivity.playbackMode >= AzkarExpandedActivity.repeatCount) {
                AzkarExpandedActivity.currentIndex = -1;
                ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        try {
                            AzkarExpandedActivity.binding.frgAzkars.getAdapter().notifyDataSetChanged();
                            AzkarExpandedActivity.binding.btnPlayer.setImageResource(R.drawable.ic_play);
                        } catch (Exception unused) {
                        }
                    }
                });
                return;
            }
            AzkarExpandedActivity.currentIndex = AzkarExpandedActivity.requestedIndex;
        }
        // Reached only when another track or round remains.
        AzkarExpandedActivity.playCurrent();
    }
}
