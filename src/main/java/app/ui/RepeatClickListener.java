/*
 * Cycles the ayah repeat count through a fixed list of options each time the repeat button is
 * tapped. The click finds the current count in the list, saves the next entry under the
 * ayah_repeater setting and swaps the button icon to match. It may show a warning about slower
 * audio loading, then rebuilds the playlist on a new thread. The warning's confirm callback
 * records that it was seen, so later taps skip it unless the count reaches 10.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import app.callback.Callback;
import app.popup.AppUtils;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;

public final class RepeatClickListener implements View.OnClickListener {

    /**
     * Repeat options in cycle order. Entries are matched against the count as a String and parsed
     * via toString, so each must read as an integer.
     */
    public final ArrayList ayahs;
    public final ImageView icon;

    public RepeatClickListener(ArrayList ayahs, ImageView icon) {
        this.ayahs = ayahs;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        // indexOf yields -1 when the stored count is not in the list, so the +1 makes an unknown
        // count restart at the first option.
        int repeatIndex = ayahs.indexOf("" + AppUtils.getRepeatCount()) + 1;
        // The modulo wraps past the last entry: with options 1, 3, 5 and a current count of 5, the
        // index is 2+1=3 and 3 % 3 = 0, which picks 1.
        int repeatCount = Integer.parseInt(ayahs.get(repeatIndex % ayahs.size()).toString());
        AppUtils.saveSetting(repeatCount, "ayah_repeater");
        // The count is read back after saving, so the icon name comes from the new value, e.g.
        // ic_repeat_3 for a count of 3.
        int iconId = AppUtils.getResourceId("drawable", AppUtils.toDisplayText("ic_repeat_" + AppUtils.getRepeatCount()));
        icon.setImageResource(iconId);
        // Shown until the user has acknowledged it once, and shown again on every tap that lands
        // on a count of 10 or more.
        if (!AppUtils.getBoolean("warned_repeater_may_slow_down_audio_loading", false) || AppUtils.getRepeatCount() >= 10) {
            DialogHelper.showOkDialogColored(AppUtils.context, "\u0626\u0627\u06af\u0627\u062f\u0627\u0631\u06cc \u062e\u0627\u0648\u0628\u0648\u0648\u0646 !", "\u0644\u06d5 \u062d\u0627\u06b5\u06d5\u062a\u06cc \u0632\u06cc\u0627\u062f\u0643\u0631\u062f\u0646\u06cc \u0698\u0645\u0627\u0631\u06d5\u06cc \u062f\u0648\u0648\u0628\u0627\u0631\u06d5 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5 \u0695\u06d5\u0646\u06af\u06d5 \u0643\u06d5\u0645\u06ce\u0643 \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 \u062e\u0627\u0648\u062a\u0631 \u0644\u06c6\u062f \u0628\u0628\u0646. \u0644\u06d5\u0628\u06d5\u0631 \u0647\u06c6\u0643\u0627\u0631\u06cc \u0626\u06d5\u0648\u06d5\u06cc \u0634\u06ce\u0648\u06d5\u06cc \u0644\u06c6\u062f \u06a9\u0631\u062f\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646\u0645\u0627\u0646 \u0648\u06d5\u0647\u0627 \u062f\u0627\u0646\u0627\u0648\u06d5 \u06a9\u0627\u062a\u06ce\u0643 \u062f\u06cc\u0627\u0631\u06cc \u0626\u06d5\u0643\u06d5\u06cc\u062a 10 \u062c\u0627\u0631 \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646 \u062f\u0648\u0648\u0628\u0627\u0631\u06d5 \u0628\u0643\u0627\u062a\u06d5\u0648\u06d5\u060c \u0626\u06ce\u0645\u06d5 10 \u062c\u0627\u0631 \u0647\u06d5\u0631 \u0626\u0627\u06cc\u06d5\u062a\u06ce\u0643 \u0632\u06cc\u0627\u062f\u0626\u06d5\u0643\u06d5\u06cc\u0646 \u0628\u06c6 \u067e\u0644\u06d5\u06cc\u0644\u06cc\u0633\u062a\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646.\n\u0644\u06d5 \u062d\u0627\u06b5\u06d5\u062a\u06ce\u0643\u06cc \u0648\u06d5\u0643 \u0644\u06ce\u062f\u0627\u0646\u06cc \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646\u06cc \u0633\u0648\u0631\u06d5\u062a\u06cc \u0628\u0642\u0631\u0629 \u0626\u06d5\u06af\u06d5\u0631 \u062a\u06c6 10 \u062f\u0648\u0648\u0628\u0627\u0631\u06d5\u06a9\u0631\u062f\u0646\u06d5\u0648\u06d5\u062a \u0647\u06d5\u06b5\u0628\u0698\u0627\u0631\u062f\u0628\u06ce\u062a \u062f\u06d5\u0643\u0627\u062a\u06d5 10 * 286 \u062f\u06d5\u0646\u06af\u060c \u0648\u0627\u062a\u06d5 2,860 \u0632\u06cc\u0627\u062f\u0643\u0631\u062f\u0646\u06cc \u062f\u06d5\u0646\u06af.\n\n<font color=\"#e74c3c\">\u062a\u0643\u0627\u06cc\u06d5 \u062a\u06d5\u0646\u0647\u0627 \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u06cc \u0626\u06d5\u0645 \u062d\u0627\u06b5\u06d5\u062a\u06d5\u0628\u06d5 \u0648 \u0644\u06d5\u0648\u06d5 \u0628\u06d5\u0626\u0627\u06af\u0627\u0628\u06d5 \u062e\u06ce\u0631\u0627\u06cc\u06cc \u0644\u06c6\u062f\u0628\u0648\u0648\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u06a9\u06d5 \u067e\u06d5\u06cc\u0648\u06d5\u0646\u062f\u06cc \u0628\u06d5 \u062e\u06ce\u0631\u0627\u06cc\u06cc \u0645\u06c6\u0628\u0627\u06cc\u0644\u06d5\u0643\u06d5\u062a\u06d5\u0648\u06d5 \u0647\u06d5\u06cc\u06d5.</font>\n\u0644\u06d5 \u062f\u0627\u0647\u0627\u062a\u0648\u0648 \u0625\u0646 \u0634\u0627\u0621 \u0627\u0644\u0644\u0647  \u06a9\u0627\u0631\u06cc \u0644\u06d5\u0633\u06d5\u0631 \u0626\u06d5\u0643\u06d5\u06cc\u0646 \u0628\u06c6 \u062e\u06ce\u0631\u0627\u062a\u0631\u06a9\u0631\u062f\u0646\u06cc.", ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_info), new RepeatWarningAck(), AppUtils.context.getResources().getString(R.string.ok_button), ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen));
        }
        // Runs the playlist rebuild off the UI thread so the tap returns at once; a new thread is
        // started on every tap.
        new Thread(new RepeatPrefetchTask()).start();
    }

    private static final class RepeatWarningAck extends Callback {
        @Override
        public void onConfirm() {
            // Only a confirm stores the flag that suppresses the warning for counts under 10.
            AppUtils.saveSetting(true, "warned_repeater_may_slow_down_audio_loading");
        }
    }

    private static final class RepeatPrefetchTask implements Runnable {
        @Override
        public void run() {
            AudioPlayer.preparePlaylist();
        }
    }
}
