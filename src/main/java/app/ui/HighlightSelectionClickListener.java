/*
 * Marks the text selected in a TextView in red when clicked, keeps the scroll position and reveals
 * a result view; with no selection it shows an error message instead. The selection bounds are
 * written into the caller's one-element arrays so other code can read them.
 */
package app.ui;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.azkar.ui.AppUtils;

public final class HighlightSelectionClickListener implements View.OnClickListener {
    public final TextView textView;
    public final int[] startIndex;
    public final int[] endIndex;
    public final View resultView;

    public HighlightSelectionClickListener(TextView textView, int[] startIndex, int[] endIndex, View resultView) {
        this.textView = textView;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.resultView = resultView;
    }

    @Override
    public final void onClick(View v) {
        int selectionStart = textView.getSelectionStart();
        int selectionEnd = textView.getSelectionEnd();

        // TextView reports -1 when nothing is selected, and equal bounds mean an empty selection;
        // both cases go to the error branch.
        if (selectionStart != selectionEnd && selectionStart >= 0 && selectionEnd >= 0) {
            startIndex[0] = textView.getSelectionStart();
            endIndex[0] = textView.getSelectionEnd();

            String selectedString = textView.getText().toString().substring(startIndex[0], endIndex[0]);
            // String.replace wraps every occurrence, not just the selected one: selecting "ab" in
            // "abcab" colours both copies.
            String updatedText = textView.getText().toString().replace(selectedString, "<font color=\"red\">" + selectedString + "</font>");
            int scrollY = textView.getScrollY();

            if (updatedText.contains("<") && updatedText.contains(">")) {
                textView.setText(Html.fromHtml(updatedText));
            } else {
                textView.setText(updatedText);
            }

            // setText resets the scroll, so the saved offset is reapplied in a posted task that
            // runs after the view has taken the new text.
            textView.post(new Runnable() {
                @Override
                public final void run() {
                    textView.scrollTo(0, scrollY);
                }
            });

            resultView.setVisibility(View.VISIBLE);
        } else AppUtils.showErrorMessage("\u062a\u0643\u0627\u06cc\u06d5 \u062a\u06d5\u0646\u0647\u0627 \u0626\u06d5\u0648 \u0628\u0695\u06af\u06d5 \u062f\u06cc\u0627\u0631\u06cc \u0628\u0643\u06d5 \u0643\u06d5 \u0643\u06ce\u0634\u06d5\u06cc \u062a\u06ce\u062f\u0627\u06cc\u06d5");
    }
}
