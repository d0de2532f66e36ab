package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import com.warkiz.widget.IndicatorSeekBar;

import ie.e_2;
import ie.g_2;

/**
 * Seeking takes effect only while audio is playing.
 */
public final class AudioSeekListener implements e_2 {
    @Override
    public void a() {
    }

    @Override
    public void c(g_2 seekParams) {
        // With no active playback the bar snaps back to zero, so it never shows a position nothing
        // is playing.
        if (AzkarExpandedActivity.mediaPlayer == null || !AzkarExpandedActivity.mediaPlayer.isPlaying()) {
            AzkarExpandedActivity.binding.skSeek.setProgress(0);
            AzkarExpandedActivity.binding.tvPlayerTime.setText(String.format("%02d:%02d", 0, 0));
        }
    }

    @Override
    public void g(IndicatorSeekBar indicatorSeekBar) {
        if (AzkarExpandedActivity.mediaPlayer != null && AzkarExpandedActivity.mediaPlayer.isPlaying()) {
            // Applied when the user releases the bar. Progress is in milliseconds, matching
            // seekTo.
            AzkarExpandedActivity.mediaPlayer.seekTo(AzkarExpandedActivity.binding.skSeek.getProgress());
            AzkarExpandedActivity.updateProgressText();
        }
    }
}
