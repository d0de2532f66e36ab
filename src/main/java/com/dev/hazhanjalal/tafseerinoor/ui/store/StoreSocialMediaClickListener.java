/*
 * When tapped, opens the social store through NavigationHelper.showSocialStore.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.store;

import android.view.View;

import app.ui.NavigationHelper;

public final class StoreSocialMediaClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    NavigationHelper.showSocialStore();
  }

}
