package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

import app.font.FontEntry;
import app.log.ErrorLogger;

public final class KurdishFontListener implements View.OnClickListener {
    public final FontEntry option;
    public KurdishFontListener(FontEntry option) { this.option = option; }
    @Override
    public void onClick(View view) {
        // Only the tafseer label changes; the name is saved, and a failed adapter refresh is only
        // logged.
        ImageFromAyahActivity.tafseerLabel.setTypeface(option.typeface);
        ImageFromAyahActivity.tafseerFontName = option.fontName;
        try { ImageFromAyahActivity.kurdishFontList.getAdapter().e(); } catch (Exception ex) { ErrorLogger.log(ex); }
    }
}
