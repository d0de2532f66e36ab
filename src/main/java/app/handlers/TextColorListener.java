/*
 * Applies the chosen seek-bar colour to ImageFromAyahActivity's ayahLabel and whatAyahLabel;
 * TextColorListener2 colours the tafseer label.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.divyanshu.colorseekbar.ColorSeekBar;

public final class TextColorListener implements ColorSeekBar.OnColorChangeListener {
    @Override
    public void onColorChangeListener(int color) {
        ImageFromAyahActivity.ayahLabel.setTextColor(color);
        ImageFromAyahActivity.whatAyahLabel.setTextColor(color);
    }
}
