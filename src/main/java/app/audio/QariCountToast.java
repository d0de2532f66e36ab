/*
 * UI-thread Runnable that rewrites the progress dialog's message as the number of entries in the
 * shared downloadedSurahs set over 114, followed by fixed text lines. The size is read when run()
 * executes, not when the Runnable is built, so 12 entries at that moment show as 12/114.
 */
package app.audio;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioQariListActivity;

import app.ui.DialogHelper;

public final class QariCountToast implements Runnable {
    @Override
    public void run() {
        DialogHelper.updateMessage(AudioQariListActivity.downloadedSurahs.size()
                + "/114\n\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 \u062a\u0627 \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 \u062f\u0627\u0626\u06d5\u06af\u06cc\u0631\u06ce\u0646.\n\u0644\u06d5\u0643\u0627\u062a\u06cc \u0646\u06d5\u0645\u0627\u0646\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a/\u062f\u0627\u062e\u0633\u062a\u0646\u06d5\u0648\u06d5\u060c \u0641\u0627\u06cc\u0644\u06d5 \u062f\u0627\u06af\u06cc\u0631\u0627\u0648\u06d5\u0643\u0627\u0646 \u0626\u06d5\u0645\u06ce\u0646\u0646\u06d5\u0648\u06d5.");
    }
}
