package app.handlers;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import app.azkar.ui.AppUtils;
import app.popup.UiUtils;
import app.ui.DialogHelper;
import download.DeleteFileRunnable;
import download.DownloadConfig;
import errors.DownloadError;

/**
 * Counts each finished item in the shared MainActivity.pendingIds.
 */
public final class DownloadCompleteCallback extends android.support.v4.media.a_2 {
  public final int index;
  public final DownloadConfig downloader;

  public DownloadCompleteCallback(int index, DownloadConfig downloader) {
    super(0);
    this.index = index;
    this.downloader = downloader;
  }

  @Override
  public void I() {
    MainActivity.pendingIds.add(index);
    int numIds = MainActivity.pendingIds.size();
    int groupId = this.downloader.groupId;
    ((Activity) UiUtils.context)
        .runOnUiThread(new DeleteFileRunnable(this.downloader, groupId, numIds));
    DialogHelper.updateMessage(
        "\u062f\u0627\u06af\u0631\u062a\u0646 \u0644\u06d5 \u0626\u0627\u0631\u0627\u062f\u0627\u06cc\u06d5\n"
            + MainActivity.surahItems.get(this.index).name
            + "\n"
            + (MainActivity.pendingIds.size()
                + "/"
                + (MainActivity.surahItems.size() - 1)
                + " + \u0628\u06d5\u0631\u06af"));
    // Completion needs as many ids as surahItems entries, one more than the shown total.
    if (MainActivity.pendingIds.size() >= MainActivity.surahItems.size()) {
      AppUtils.showSuccessMessage(
          "\u0641\u0627\u06cc\u0644\u06d5\u0643\u0627\u0646 \u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc \u062f\u0627\u06af\u06cc\u0631\u0627\u0646");
      // Marks the download complete, closes the progress dialog and reloads the surah list.
      downloader.setCompleted(true);
      DialogHelper.dismissProgress();
      MainActivity.reloadSurahList();
    }
  }

  @Override
  public void J(DownloadError downloadError) {
    // A DownloadError is counted exactly like success, so a failed item still moves toward
    // completion.
    I();
  }
}
