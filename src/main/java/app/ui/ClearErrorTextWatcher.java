/*
 * Text watcher that clears the error on a TextInputLayout as soon as its text changes, so a
 * validation message disappears once the user edits the field.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearErrorTextWatcher implements TextWatcher {

    public final TextInputLayout inputLayout;

    public ClearErrorTextWatcher(TextInputLayout textInputLayout) {
        this.inputLayout = textInputLayout;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2,
                                        int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Runs on every edit, deletions included.
        this.inputLayout.setError("");
    }
}
