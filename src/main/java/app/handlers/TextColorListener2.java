/*
 * Applies the chosen seek-bar colour only to ImageFromAyahActivity's tafseer label, apart from the
 * ayah labels.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.divyanshu.colorseekbar.ColorSeekBar;

public final class TextColorListener2 implements ColorSeekBar.OnColorChangeListener {
    @Override
    public void onColorChangeListener(int color) {
        ImageFromAyahActivity.tafseerLabel.setTextColor(color);
    }
}
