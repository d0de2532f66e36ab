/*
 * Confirm callback of the first-time store notice in MainActivity.buildMenuItems; it opens
 * StoreActivity from the current AppUtils.context, which must be an Activity for the cast.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;
import android.content.Intent;

import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreActivity;

import app.callback.Callback;
import app.popup.AppUtils;

public final class OpenStoreAction extends Callback {
    @Override
    public final void onConfirm() {
        Intent storeIntent = new Intent(AppUtils.context, StoreActivity.class);
        ((Activity) AppUtils.context).startActivity(storeIntent);
    }
}
