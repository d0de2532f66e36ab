/*
 * Keeps an ayah picker in step with a surah picker. When the surah changes, the target picker's
 * range becomes 1 to that surah's ayah count.
 */
package app.ui;

import android.widget.NumberPicker;

import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

import app.cloud.QuranDatabase;

public final class PickerValueChangeListener implements NumberPicker.OnValueChangeListener {

    public final MaterialNumberPicker picker;

    public PickerValueChangeListener(MaterialNumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        int ayahCount = QuranDatabase.getAyahCount(newValue);
        picker.setMaxValue(ayahCount);
        // Resets to the first ayah so the value never sits above the new maximum after a switch to
        // a shorter surah.
        picker.setValue(1);
    }
}
