/*
 * Mirrors typed digits into an ayah number picker. Each non-empty change is parsed as an int and
 * set as the picker value.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

public final class ValueInputWatcher implements TextWatcher {

    public final MaterialNumberPicker picker;

    public ValueInputWatcher(MaterialNumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text leaves the picker unchanged.
        if (s.toString().length() > 0) {
            // parseInt throws NumberFormatException on text that is not a valid int, such as "-"
            // alone or a value past int range.
            final int ayahNumber = Integer.parseInt(s.toString());
            final MaterialNumberPicker ayahNumberPicker = picker;
            ayahNumberPicker.setValue(ayahNumber);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
