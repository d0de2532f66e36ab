package app.prayer;

import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayConfigActivity;
import com.warkiz.widget.IndicatorSeekBar;

public final class MaghribSeekListener implements ie.e_2 {
    public final PrayConfigActivity activity;

    public MaghribSeekListener(PrayConfigActivity activity) {
        this.activity = activity;
    }

    /**
     * Intermediate positions are ignored; only the value passed to g is saved.
     */
    @Override
    public final void c(ie.g_2 seekParams) {

    }

    @Override
    public final void a() {
    }

    // Stores the chosen value for this prayer
    @Override
    public final void g(IndicatorSeekBar seekBar) {
        // The key string selects which prayer's adjustment is stored.
        activity.savePrayerAdjustment(seekBar.getProgress(), "maghrib");
    }
}
