/*
 * Copies the value and description of the selected Note into AppUtils.firstText and
 * AppUtils.secondText, ignoring only the first selection event.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import app.model.Note;
import app.azkar.ui.AppUtils;
import java.util.ArrayList;

public final class PairSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ArrayList items;

    public PairSpinnerListener(ArrayList s) {
        this.items = s;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The first call comes from the spinner's initial selection
        if (AppUtils.thirdCounter == 0) {
            // This is a shared static counter. Once it is non-zero, every later selection is
            // copied until something sets it back to 0.
            AppUtils.thirdCounter++;
            return;
        }
        AppUtils.firstText = ((Note) items.get(i)).value;
        AppUtils.secondText = ((Note) items.get(i)).description;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
