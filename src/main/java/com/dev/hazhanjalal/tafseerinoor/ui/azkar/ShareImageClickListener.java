/*
 * Opens the image-composing screen for one zikr. It passes the zikr's Arabic and Kurdish text and
 * the activity title as the caption, with custom_arabic_what_arabic false and custom_is_from_zikr
 * true.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.content.Intent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import app.azkar.audio.LanguageEntry;
import app.popup.AppUtils;

public final class ShareImageClickListener implements View.OnClickListener {

    public final AzkarExpandedActivity.ZikrAdapterCallbacks callbacks;
    public final LanguageEntry item;

    public ShareImageClickListener(AzkarExpandedActivity.ZikrAdapterCallbacks callbacks, LanguageEntry item) {
        this.callbacks = callbacks;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(AppUtils.context, ImageFromAyahActivity.class);
        intent.putExtra("custom_arabic", item.arabicName);
        intent.putExtra("custom_kurdish", item.kurdishName);
        // The title is wrapped in parentheses: a title X is passed as "(X)".
        intent.putExtra("custom_arabic_what", "(" + callbacks.activity.getTitle().toString() + ")");

        intent.putExtra("custom_arabic_what_arabic", false);
        intent.putExtra("custom_is_from_zikr", true);
        callbacks.activity.startActivity(intent);
    }
}
