/*
 * Click handler for the auto-scroll button that flips AyahPellemexTextActivity's static
 * autoScrollEnabled flag and swaps the icon on the binding's emptyView to match. Turning it on
 * also starts a new AutoScrollRunnable thread. Turning it off only clears the flag and starts or
 * stops no thread.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.page_style;

import android.view.View;
import android.widget.ImageView;

import app.pellemex.AutoScrollRunnable;

import com.noor.tafseer.mod.R;

/**
 * This class handles toggling auto-scroll via the floating action button.
 */
public final class AutoScrollToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (AyahPellemexTextActivity.autoScrollEnabled) {
            //Auto-scroll is being turned off
            ((ImageView) AyahPellemexTextActivity.binding.emptyView).setImageResource(R.drawable.ic_auto_scroll);
            AyahPellemexTextActivity.autoScrollEnabled = false;

        } else {
            //Auto-scroll is being turned on
            ((ImageView) AyahPellemexTextActivity.binding.emptyView).setImageResource(R.drawable.ic_auto_scroll_off);
            if (!AyahPellemexTextActivity.autoScrollEnabled) {
                // The flag is set before the thread starts, so the new thread sees it as true from
                // its first step; each switch to on starts a fresh thread.
                AyahPellemexTextActivity.autoScrollEnabled = true;
                Thread thread = new Thread(new AutoScrollRunnable());
                thread.start();
            }
        }
    }
}
