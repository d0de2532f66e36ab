package app.prayer;

import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayConfigActivity;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public final class MaghribSeekListener implements OnSeekChangeListener {
    public final PrayConfigActivity activity;

    public MaghribSeekListener(PrayConfigActivity activity) {
        this.activity = activity;
    }

    /**
     * Intermediate positions are ignored; only the value passed to onStopTrackingTouch is saved.
     */
    @Override
    public final void onSeeking(SeekParams seekParams) {

    }

    @Override
    public final void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    // Stores the chosen value for this prayer
    @Override
    public final void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        // The key string selects which prayer's adjustment is stored.
        activity.savePrayerAdjustment(seekBar.getProgress(), "maghrib");
    }
}
