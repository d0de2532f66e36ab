/*
 * Range seekbar listener that mirrors the current minimum and maximum into two text views using
 * each Number's toString. For example, a seekbar reporting 5 and 20 shows "5" and "20".
 */
package app.ui;

import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public final class DualValueTextListener implements OnRangeSeekbarChangeListener {
    public final TextView firstView;
    public final TextView secondView;

    public DualValueTextListener(TextView firstView, TextView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void valueChanged(Number number, Number number2) {
        firstView.setText(number.toString());
        secondView.setText(number2.toString());
    }
}
