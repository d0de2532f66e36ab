/*
 * While the audio panel is hidden, slides the show-panel button mostly off screen as the list
 * scrolls down and back in as it scrolls up.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.popup.AppUtils;

public final class PanelScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (AzkarExpandedActivity.binding.loAudioPlayer.getVisibility() != View.VISIBLE) {
            // Scrolling down (dy > 0) moves the button left by three quarters of its width, so a
            // 100 px button goes to -75 px. A dy of 0 takes the same branch as scrolling up.
            if (dy > 0)
                AppUtils.animateFloat(AzkarExpandedActivity.binding.btnHideDisplay, "translationX", -(AzkarExpandedActivity.binding.btnHideDisplay.getWidth() * 0.75f), 1000);
            else
                AppUtils.animateFloat(AzkarExpandedActivity.binding.btnHideDisplay, "translationX", 0, 1000);
        }
    }
}
