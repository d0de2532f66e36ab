/*
 * Counts each finished file of a batch download into MainActivity.pendingIds. On each count it
 * updates the progress bar and the dialog text. When the count reaches the number of surah items,
 * it reports success, completes the downloader, closes the dialog and reloads the surah list.
 */
package app.handlers;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import app.azkar.ui.AppUtils;
import app.ui.DialogHelper;
import app.download.ProgressRunnable;
import app.download.DownloadConfig;
import app.download.DownloadError;

public final class DownloadCompleteCallback extends app.download.DownloadListener {
  public final int index;
  public final DownloadConfig downloader;

  public DownloadCompleteCallback(int index, DownloadConfig downloader) {
    this.index = index;
    this.downloader = downloader;
  }

  @Override
  public void onDownloadComplete() {
    MainActivity.pendingIds.add(index);
    int numIds = MainActivity.pendingIds.size();
    // The progress update goes through ProgressRunnable on the UI thread, because the callback may
    // not run there.
    int max = this.downloader.maxProgress;
    ((Activity) app.popup.AppUtils.context)
        .runOnUiThread(new ProgressRunnable(this.downloader, max, numIds));
    // The shown total is one less than surahItems.size(), followed by a suffix. With 115 items the
    // label reads up to 114 before the suffix.
    DialogHelper.updateMessage(
        "\u062f\u0627\u06af\u0631\u062a\u0646 \u0644\u06d5 \u0626\u0627\u0631\u0627\u062f\u0627\u06cc\u06d5\n"
            + MainActivity.surahItems.get(this.index).name
            + "\n"
            + (MainActivity.pendingIds.size()
                + "/"
                + (MainActivity.surahItems.size() - 1)
                + " + \u0628\u06d5\u0631\u06af"));
    // Uses >= on the shared list size, so the finish steps also run if more entries arrive after
    // the threshold.
    if (MainActivity.pendingIds.size() >= MainActivity.surahItems.size()) {
      AppUtils.showSuccessMessage(
          "\u0641\u0627\u06cc\u0644\u06d5\u0643\u0627\u0646 \u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc \u062f\u0627\u06af\u06cc\u0631\u0627\u0646");
      downloader.onComplete(true);
      DialogHelper.dismissProgress();
      MainActivity.reloadSurahList();
    }
  }

  @Override
  public void onError(DownloadError downloadError) {
    // An error is counted like a completion, so the total still reaches the threshold and the
    // dialog closes.
    onDownloadComplete();
  }
}
