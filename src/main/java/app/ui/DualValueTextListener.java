package app.ui;

import android.widget.TextView;

/**
 * Shows two numbers in two text views, in order, as toString text. For example, 3 and 7 become "3"
 * and "7".
 */
public final class DualValueTextListener implements g4.a_2 {
    public final TextView firstView;
    public final TextView secondView;

    public DualValueTextListener(TextView firstView, TextView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void a(Number number, Number number2) {
        firstView.setText(number.toString());
        secondView.setText(number2.toString());
    }
}
