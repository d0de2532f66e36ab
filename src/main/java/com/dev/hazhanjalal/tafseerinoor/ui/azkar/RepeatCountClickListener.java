/*
 * Cycles the saved azkar_repeater count through the given options and shows the matching
 * ic_repeat_ icon.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.view.View;

import app.popup.AppUtils;

import java.util.ArrayList;

public final class RepeatCountClickListener implements View.OnClickListener {

    private final ArrayList repeatOptions;

    public RepeatCountClickListener(ArrayList repeatOptions) {
        this.repeatOptions = repeatOptions;
    }

    @Override
    public void onClick(View v) {
        String current = AppUtils.getIntPref(1, "azkar_repeater") + "";
        // The saved count is matched as a string. A value not in the list gives indexOf -1, so the
        // cycle restarts at the first option. With 1, 3, 5, 10 and 10 saved, 3 + 1 = 4 wraps to 0,
        // giving 1.
        int nextIndex = repeatOptions.indexOf(current) + 1;
        nextIndex = nextIndex % repeatOptions.size();
        AppUtils.setPref(Integer.parseInt(repeatOptions.get(nextIndex).toString()), "azkar_repeater");
        AzkarExpandedActivity.binding.imgRepeat.setImageResource(AppUtils.getResourceId("drawable", AppUtils.asText("ic_repeat_" + AppUtils.getIntPref(1, "azkar_repeater"))));
    }
}
