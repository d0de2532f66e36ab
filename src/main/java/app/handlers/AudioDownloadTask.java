/*
 * Gets every ayah audio file in the selected range onto disk, then starts the recitation
 * countdown. Missing files are downloaded and files already stored count as ready at once. The
 * method then polls until all files are ready or one has failed. Because it blocks with sleep, it
 * must not run on the main thread.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

import java.util.ArrayList;

import app.azkar.ui.AppUtils;
import app.popup.BackupFileUtils;
import app.ui.DialogHelper;
import app.download.Downloader;

public final class AudioDownloadTask implements Runnable {
  public final ImageFromAyahActivity activity;

  public AudioDownloadTask(ImageFromAyahActivity activity) {
    this.activity = activity;
  }

  public void run() {
    // pendingDownloads holds ayahs that are ready, whether stored earlier or just downloaded.
    // failedDownloads holds ayahs whose download reported an error.
    final ArrayList<Integer> pendingDownloads = new ArrayList<>();
    final ArrayList<Integer> failedDownloads = new ArrayList<>();
    pendingDownloads.size();
    // The range is inclusive. Each name joins the surah number (thirdMode) and the ayah number,
    // each padded to three digits, so surah 2 and ayah 255 give 002255.mp3.
    for (int i = AppUtils.firstMode; i <= AppUtils.secondMode; i++) {
      final int index = i;
      String fileName = String.format("%03d%03d.mp3", AppUtils.thirdMode, i);
      String currDirectory = "mp3/" + AppUtils.firstText + "/";

      // Only files missing from the firstText folder are fetched. The source is secondText with
      // the same file name appended.
      if (!BackupFileUtils.fileExists(currDirectory, fileName))
        Downloader.download(
            AppUtils.secondText + String.format("%03d%03d.mp3", AppUtils.thirdMode, i),
            currDirectory,
            String.format("%03d%03d.mp3", AppUtils.thirdMode, i),
            "",
            false,
            false,
            false,
            new app.download.DownloadListener() {
              @Override
              public void onDownloadComplete() {
                // The progress text shows ready over total, so the third file ready in ayahs 1 to
                // 7 shows 3/7.
                pendingDownloads.add(index);
                DialogHelper.updateMessage(
                    "\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646\n"
                        + (pendingDownloads.size()
                            + "/"
                            + (AppUtils.secondMode - AppUtils.firstMode + 1)));
              }

              @Override
              public void onError(app.download.DownloadError error) {
                failedDownloads.add(index);
              }
            });
      else pendingDownloads.add(i);
    }
    // Wait until every ayah file is available, or one has failed
    while (failedDownloads.isEmpty() && pendingDownloads.size() < AppUtils.secondMode - AppUtils.firstMode + 1)
      try {
        // Checks once a second. An interrupt is swallowed and the polling goes on.
        Thread.sleep(1000);
      } catch (Exception e) {
      }
    DialogHelper.dismissProgress();
    // A failed ayah ends the task: without its file there is nothing to recite along.
    if (!failedDownloads.isEmpty()) {
      AppUtils.showErrorMessage(
          "\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u0628\u06d5\u0632\u06ce\u0646\u0631\u06ce\u062a");
      return;
    }
    AppUtils.firstFlag = true;
    AppUtils.secondFlag = false;
    // The tabs are hidden only while their translation Y is zero or less.
    if (activity.tabsLayout.getTranslationY() <= 0)
      activity.hideTabs(null);
    app.popup.AppUtils.animateAlpha(
        0,
        10,
        ImageFromAyahActivity.viewBinding.labelA,
        ImageFromAyahActivity.viewBinding.labelC);
    // The countdown runs on its own thread because it also sleeps.
    new Thread(new CountdownRunnable(activity)).start();
  }
}
