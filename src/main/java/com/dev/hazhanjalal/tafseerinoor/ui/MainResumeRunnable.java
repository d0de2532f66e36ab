/*
 * When run, posts a call to onResume of the owning LayoutRefreshListener's activity onto the UI
 * thread through AppUtils.context. That context must be an Activity for the cast to succeed.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;

import app.popup.AppUtils;

public final class MainResumeRunnable implements Runnable {

    @Override
    public void run() {
        ((Activity) AppUtils.context).runOnUiThread(() -> owner.activity.onResume());
    }

    public final LayoutRefreshListener owner;

    public MainResumeRunnable(LayoutRefreshListener layoutRefreshListener) {
        this.owner = layoutRefreshListener;
    }
}
