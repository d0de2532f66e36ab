/*
 * Clears the error shown on one EditText as soon as that field holds any text, so a validation
 * error disappears once the user starts typing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class ClearErrorWatcher implements TextWatcher {
    public final EditText editText;

    public ClearErrorWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int before, int count, int after) {
        // Reads the field itself rather than s, so an empty field keeps its error.
        if (!editText.getText().toString().isEmpty()) editText.setError(null);
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
