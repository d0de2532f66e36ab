/*
 * Copies a range seek bar's two values into two labels on each change. The first value goes to the
 * first label and the second value to the second.
 */
package app.ui;

import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public final class TwoValueLabelUpdater implements OnRangeSeekbarChangeListener {
    public final TextView firstLabel;
    public final TextView secondLabel;

    public TwoValueLabelUpdater(TextView firstLabel, TextView secondLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public void valueChanged(Number firstValue, Number secondValue) {
        // Values are shown through toString, so an Integer 5 shows "5" while a Double 5.0 shows
        // "5.0".
        String firstText = "" + firstValue.toString();
        this.firstLabel.setText(firstText);

        String secondText = "" + secondValue.toString();
        this.secondLabel.setText(secondText);
    }
}
