/*
 * Tints a TextView green once the watched text is longer than eight characters and gray otherwise,
 * recomputing the tint on every edit.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.popup.AppUtils;
import com.noor.tafseer.mod.R;
import androidx.core.content.ContextCompat;

public final class TextLengthColorWatcher implements TextWatcher {
    public final TextView textView;

    public TextLengthColorWatcher(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the edited text, which may belong to a different field than textView; 8 characters
        // stay gray, while 9 turn green.
        if (s.length() > 8) {
            AppUtils.applyTint(AppUtils.context, ContextCompat.getColor(AppUtils.context, R.color.colorGreenChosen), false, new View[]{textView});
        } else {
            AppUtils.applyTint(AppUtils.context, ContextCompat.getColor(AppUtils.context, R.color.gray), false, new View[]{textView});
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
