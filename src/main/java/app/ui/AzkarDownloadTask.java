/*
 * Runnable that fetches the mp3 files of one azkar category, one item at a time. For each item it
 * sets ready to true and updates the progress message. It then starts a download when the item has
 * a label and no local file yet, counts an existing file as a success, or skips an unlabeled item.
 * It waits until ready is false before starting the next item, so downloads run strictly one after
 * another. At the end it dismisses the progress dialog and reports success if at least one file
 * was found or downloaded. It also runs the optional refresh callback on the UI thread.
 */
package app.ui;

import android.app.Activity;

import app.azkar.audio.LanguageEntry;
import app.cloud.PrayerData;
import app.download.Downloader;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;

import java.util.ArrayList;

public final class AzkarDownloadTask implements Runnable {
    public final int category;
    public final app.callback.Callback refreshCallback;

    public AzkarDownloadTask(int category, app.callback.Callback callback) {
        this.category = category;
        this.refreshCallback = callback;
    }

    @Override
    public final void run() {
        ArrayList<LanguageEntry> allItems = PrayerData.getAzkarItems(category);
        // A one-element array so every AzkarDownloadCallback can increment the same count; a plain
        // local int could not be changed from inside those objects.
        final int[] successCount = {0};

        for (int i = 0; i < allItems.size(); i++) {
            allItems.get(i).ready = true;
            DialogHelper.updateMessage("\u062f\u0627\u06af\u0631\u062a\u0646 : " + (i + 1) + "/" + allItems.size() + "\n\n\u062a\u06d5\u0646\u0647\u0627 \u0626\u06d5\u0648 \u062f\u06d5\u0646\u06af\u0627\u0646\u06d5 \u062f\u0627 \u0626\u06d5\u06af\u06cc\u0631\u06ce\u062a \u06a9\u06d5 \u062f\u0627\u0646\u06d5\u06af\u06cc\u0631\u0627\u0648\u0646.");

            if (allItems.get(i).label != null) {
                if (!BackupFileUtils.fileExists("azkar", allItems.get(i).label + ".mp3")) {
                    Downloader.download("azkar", allItems.get(i).label + ".mp3",
                            "\u062f\u0627\u06af\u0631\u062a\u0646", false, new AzkarDownloadCallback(allItems, i, successCount));
                } else {
                    // A file already on disk counts as a success, so a category that was fully
                    // downloaded earlier still gets the success message.
                    successCount[0]++;
                    allItems.get(i).ready = false;
                }
            } else {
                // An item with no label has no file name to check or fetch, so it is passed over
                // without adding to the count.
                allItems.get(i).ready = false;
            }
            // wait until the download callback has finished this item
            while (allItems.get(i).ready) {
            }
        }

        DialogHelper.dismissProgress();

        if (successCount[0] > 0) {
            app.azkar.ui.AppUtils.showSuccessMessage("\u062f\u06d5\u0646\u06af\u06d5\u06a9\u0627\u0646 \u0628\u06d5 \u0633\u06d5\u0631\u06a9\u06d5\u0648\u062a\u0648\u0648\u06cc \u062f\u0627\u06af\u06cc\u0631\u0627.");
        } else {
            app.azkar.ui.AppUtils.showWarningMessage("\u0647\u06cc\u0686 \u062f\u06d5\u0646\u06af\u06ce\u06a9 \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06d5\u0628\u0648\u0648 \u0628\u06c6 \u062f\u0627\u06af\u0631\u062a\u0646.");
        }

        // refreshCallback may be null. Its onFinished runs on the UI thread.
        if (refreshCallback != null) {
            ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AzkarDownloadTask.this.refreshCallback.onFinished();
                }
            });
        }
    }
}
