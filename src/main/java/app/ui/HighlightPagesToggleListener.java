/*
 * Click handler that flips the page-highlight preference and updates the switch to match. The new
 * state is saved under highligh_mus_haf_pages. The switch then gets the text and colour of the
 * green or red variant.
 */
package app.ui;

import androidx.core.content.ContextCompat;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.popup.AppUtils;
import com.noor.tafseer.mod.R;

public final class HighlightPagesToggleListener implements View.OnClickListener {
    public final SwitchCompat switchView;

    public HighlightPagesToggleListener(SwitchCompat switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View view) {
        // The new state comes from the stored preference, not from the switch's current check, so
        // each click inverts whatever was last saved.
        switchView.setChecked(!AppUtils.isHighlightPagesEnabled());
        AppUtils.savePref(switchView.isChecked(), "highligh_mus_haf_pages");

        if (switchView.isChecked()) {
            switchView.setText("\u0643\u0627\u0631\u0627\u06cc\u06d5");
            switchView.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.colorGreenChosen));
        } else {
            switchView.setText("\u0646\u0627 \u0643\u0627\u0631\u0627\u06cc\u06d5");
            switchView.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen));
        }
    }
}
