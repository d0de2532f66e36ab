/*
 * Saves the chosen font name as the ayah font or the tafseer font, depending on the shared picker
 * state's isAyah flag, then dismisses the picker dialog held in that state.
 */
package app.ui;

import android.view.View;

import app.fonts.FontEntry;
import app.popup.AppUtils;

public final class FontSelectClickListener implements View.OnClickListener {

    public final NavigationHelper.FontPickerState fontState;
    public final FontEntry fontEntry;

    public FontSelectClickListener(NavigationHelper.FontPickerState state, FontEntry font) {
        this.fontState = state;
        this.fontEntry = font;
    }

    @Override
    public final void onClick(View view) {
        String fontName = fontEntry.name;
        if (fontState.isAyah) {
            AppUtils.saveStringSetting(fontName, "selected_font_ayah");
        } else {
            AppUtils.saveStringSetting(fontName, "selected_font_tafseer");
            // Only the tafseer branch can warn, when the entry's supportsTafseer is false; the
            // font is saved anyway.
            if (!fontEntry.supportsTafseer) {
                app.azkar.ui.AppUtils.showWarningMessage("\u0695\u06d5\u0646\u06af\u06d5 \u0644\u06d5 \u0647\u06d5\u0646\u062f\u06ce\u0643 \u062f\u06d5\u0642 \u0643\u06ce\u0634\u06d5 \u0644\u06d5 \u062a\u06ce\u0643\u0633\u062a \u0647\u06d5\u0628\u06ce\u062a \u0628\u06c6 \u0626\u06d5\u0645 \u0641\u06c6\u0646\u062a\u06d5");
            }
        }
        fontState.dialog.dismiss();
    }
}
