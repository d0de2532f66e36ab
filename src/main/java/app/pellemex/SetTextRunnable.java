/*
 * Captures a TextView and a Spannable when built and applies the text only when run is called, so
 * the update can be deferred.
 */
package app.pellemex;

import android.text.Spannable;
import android.widget.TextView;

public final class SetTextRunnable implements Runnable {
    public final TextView textView;
    public final Spannable text;

    public SetTextRunnable(TextView textView, Spannable text) {
        this.textView = textView;
        this.text = text;
    }

    @Override
    public final void run() {
        textView.setText(text);
    }
}
