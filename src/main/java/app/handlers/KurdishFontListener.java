/*
 * Click handler for one Kurdish font option: sets the tafseer label's typeface, records the font
 * name, and redraws the font list with the new choice.
 */
package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

import app.fonts.FontEntry;
import logging.ErrorLogger;

public final class KurdishFontListener implements View.OnClickListener {
    public final FontEntry option;
    public KurdishFontListener(FontEntry option) { this.option = option; }
    @Override
    public void onClick(View view) {
        ImageFromAyahActivity.tafseerLabel.setTypeface(option.typeface);
        ImageFromAyahActivity.tafseerFontName = option.name;
        // Adapter errors are logged, so the applied font stays in place.
        try { ImageFromAyahActivity.kurdishFontList.getAdapter().notifyDataSetChanged(); } catch (Exception ex) { ErrorLogger.log(ex); }
    }
}
