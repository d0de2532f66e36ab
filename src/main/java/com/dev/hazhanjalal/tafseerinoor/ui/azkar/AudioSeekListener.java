/*
 * Connects the azkar seek bar to the static player in AzkarExpandedActivity. While nothing is
 * playing, the bar is held at zero. When the thumb is released during playback, the player seeks
 * to the bar's position.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import com.warkiz.widget.IndicatorSeekBar;

import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public final class AudioSeekListener implements OnSeekChangeListener {
    @Override
    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        if (AzkarExpandedActivity.mediaPlayer == null || !AzkarExpandedActivity.mediaPlayer.isPlaying()) {
            AzkarExpandedActivity.binding.skSeek.setProgress(0);
            AzkarExpandedActivity.binding.tvPlayerTime.setText(String.format("%02d:%02d", 0, 0));
        }
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
        if (AzkarExpandedActivity.mediaPlayer != null && AzkarExpandedActivity.mediaPlayer.isPlaying()) {
            // Progress is in milliseconds (updateProgressText divides it by 1000 to get seconds),
            // so it passes straight to seekTo.
            AzkarExpandedActivity.mediaPlayer.seekTo(AzkarExpandedActivity.binding.skSeek.getProgress());
            AzkarExpandedActivity.updateProgressText();
        }
    }
}
