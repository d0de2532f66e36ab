/*
 * Click handler that opens ImageFromAyahActivity for one ReaderPage, passing its texts as custom
 * extras.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

import app.model.ReaderPage;
import app.popup.AppUtils;

public final class OpenImageListener implements android.view.View.OnClickListener {
    public final ReaderPage ayah;
    public OpenImageListener(ReaderPage ayah) { this.ayah = ayah; }
    @Override public void onClick(android.view.View view) {
        android.content.Intent intent = new android.content.Intent(AppUtils.context, ImageFromAyahActivity.class);
        intent.putExtra("custom_arabic", ayah.arabic);
        // The custom_kurdish extra carries the item's english field.
        intent.putExtra("custom_kurdish", ayah.english);
        // The source extra joins surahName and transliteration on separate lines, and the boolean
        // extra is always false here.
        intent.putExtra("custom_arabic_what", ayah.surahName + "\n" + ayah.transliteration);
        intent.putExtra("custom_arabic_what_arabic", false);
        AppUtils.context.startActivity(intent);
    }
}
