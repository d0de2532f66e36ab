/*
 * Downloads the page-image archive and unpacks it. run() posts a progress dialog to the UI thread,
 * then asks Downloader for images.zip in the images folder, with ImagesDownloadCallback as
 * listener. The callback updates the dialog each time the whole-number percent changes. On
 * completion it points the static ZipUtils.zipFile and outputDir at the archive and target folder
 * and starts UnzipTask, which reads them. SurahItemBinder starts run() on a plain thread.
 */
package app.audio;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.File;

import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import app.popup.UnzipTask;
import app.popup.ZipUtils;
import app.ui.DialogHelper;
import app.download.DownloadProgress;
import app.download.DownloadError;
import app.download.Downloader;

public final class ImagesDownloadTask implements Runnable {

    @Override
    public void run() {
        ((Activity) AppUtils.context).runOnUiThread(new ImagesStartToast());

        ImagesDownloadCallback callback = new ImagesDownloadCallback();

        // The folder and file name given here are the same ones onDownloadComplete uses to find
        // the archive.
        Downloader.download("images", "images.zip", "\u067e\u06d5\u0695\u06d5\u0643\u0627\u0646\u06cc \u0642\u0648\u0631\u0626\u0627\u0646", true, callback);
    }

    public static final class ImagesStartToast implements Runnable {

        @Override
        public void run() {
            DialogHelper.showProgressTitle("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5");
        }
    }

    public static final class ImagesDownloadCallback extends app.download.DownloadListener {
        /**
         * Last percent posted; starting at 0 means a 0% report posts nothing.
         */
        public int lastProgress = 0;

        public ImagesDownloadCallback() {
        }

        @Override
        public void onProgress(DownloadProgress progress) {
            // Percent is truncated: 4,500 of 10,000 bytes gives 45. With a total of 0 the double
            // is NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
            int percent = (int) ((double) progress.downloaded / (double) progress.total * 100);
            if (percent != lastProgress) {
                lastProgress = percent;
                ((Activity) AppUtils.context).runOnUiThread(new ImagesProgressToast(percent));
            }
        }

        // unpacks the downloaded archive into the images folder
        @Override
        public void onDownloadComplete() {
            File downloadFile = BackupFileUtils.backupFile("images", "images.zip");
            File outputDir = BackupFileUtils.backupFile("images", "");
            if (!outputDir.exists()){
                outputDir.mkdirs();
            }

            // These static fields must be set before UnzipTask starts, since the task reads them
            // rather than taking arguments.
            ZipUtils.zipFile = downloadFile;
            ZipUtils.outputDir = outputDir;

            UnzipTask task = new UnzipTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            // The dialog closes as soon as unpacking is queued, not when it ends.
            DialogHelper.dismissProgress();
        }

        @Override
        public void onError(DownloadError error) {
            // On error only the dialog is closed, and nothing is unpacked.
            DialogHelper.dismissProgress();
        }

        public static final class ImagesProgressToast implements Runnable {

            public final int progress;

            public ImagesProgressToast(int progress) {
                this.progress = progress;
            }

            @Override
            public void run() {
                // Shows the fixed text, a new line and a count such as 45/100%.
                DialogHelper.updateMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5\n" + progress + "/" + "100%");
            }
        }
    }
}
