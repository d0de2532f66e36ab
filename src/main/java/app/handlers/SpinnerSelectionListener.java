/*
 * Sets ImageFromAyahActivity.tafseerType from a spinner choice by looking up the selected item's
 * text in a map, and records the chosen position in AppUtils.fourthCounter.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.azkar.ui.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

import java.util.LinkedHashMap;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final LinkedHashMap values;
    public final Spinner spinner;

    public SpinnerSelectionListener(LinkedHashMap linkedHashMap, Spinner spinner) {
        this.values = linkedHashMap;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (values != null && values.size() > 0 && spinner.getSelectedItem() != null) {
            // The key is the item's display text, not its position; text missing from the map
            // makes tafseerType null.
            ImageFromAyahActivity.tafseerType = (String) values.get(spinner.getSelectedItem().toString());
            AppUtils.fourthCounter = position;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
