/*
 * On the UI thread, hides the loading progress bar and rebuilds the store screen, carousel
 * included.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.store;

import android.view.View;

public final class StoreUiUpdater implements Runnable {
  @Override
  public final void run() {
    StoreActivity.binding.prgLoadingData.setVisibility(View.GONE);
    StoreActivity.refreshUi(true);
  }

}
