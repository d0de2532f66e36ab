/*
 * Passes a checkbox's state to a LanguagePreferenceTask, held as a Callback, and asks it to
 * refresh.
 */
package app.handlers;

import android.widget.CompoundButton;

import app.callback.Callback;
import com.dev.hazhanjalal.tafseerinoor.ui.LanguagePreferenceTask;

public final class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Callback filter;

    public FilterCheckedListener(LanguagePreferenceTask s) {
        this.filter = s;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (filter != null) {
            // The flag is set first so refresh sees the new state; a null filter makes the change
            // a no-op.
            filter.checked = isChecked;
            filter.refresh();
        }
    }
}
