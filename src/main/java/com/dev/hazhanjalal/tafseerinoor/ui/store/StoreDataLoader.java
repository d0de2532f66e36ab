package com.dev.hazhanjalal.tafseerinoor.ui.store;

import android.app.Activity;

import app.store.ui.StoreState;

import util.AppUtils;

/**
 * Runs on a background thread. It returns only once StoreState.storeLoaded becomes true.
 */
public final class StoreDataLoader implements Runnable {
  @Override
  public final void run() {
    // Wait until the store data has been loaded
    while (!StoreState.storeLoaded) ;

    StoreActivity.items = StoreState.getVisibleItems(StoreState.items);
    ((Activity) AppUtils.currentActivity).runOnUiThread(new StoreUiUpdater());
  }

}
