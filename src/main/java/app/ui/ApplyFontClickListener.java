/*
 * On click, opens the ayah bottom sheet for the held item's surah and ayah number, passing null
 * and false for the other two arguments.
 */
package app.ui;

import android.view.View;

import app.ayah.AyahItem;

public final class ApplyFontClickListener implements View.OnClickListener {

    public final AyahItem fontItem;

    public ApplyFontClickListener(AyahItem fontItem) {
        this.fontItem = fontItem;
    }

    @Override
    public final void onClick(View view) {
        NavigationHelper.showAyahBottomSheet(fontItem.surah, fontItem.ayahNumber, null, false);
    }
}
