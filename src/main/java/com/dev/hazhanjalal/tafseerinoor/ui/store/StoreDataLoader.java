/*
 * Waits off the UI thread until the store data is loaded, publishes the visible items to
 * StoreActivity, then posts StoreUiUpdater.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.store;

import android.app.Activity;

import app.store.ui.StoreState;

import app.popup.AppUtils;

public final class StoreDataLoader implements Runnable {
  @Override
  public final void run() {
    // Wait until the store data has been loaded
    while (!StoreState.storeLoaded) {
      try {
        // Polls every 50 ms; an interrupt ends the wait without updating the screen.
        Thread.sleep(50);
      } catch (InterruptedException e) {
        return;
      }
    }

    StoreActivity.items = StoreState.getVisibleItems(StoreState.items);
    ((Activity) AppUtils.context).runOnUiThread(new StoreUiUpdater());
  }

}
