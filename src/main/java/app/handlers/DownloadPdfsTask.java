/*
 * Background task that makes sure each surah item has its PDF. It builds one progress config
 * shared by all items, then for each item either counts a file already present into
 * MainActivity.pendingIds and updates progress and the dialog, or starts a download with a
 * DownloadCompleteCallback holding the index and that same config. Once the pending list reaches
 * the item count, progress completes, the dialog closes and the surah list reloads.
 */
package app.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import java.util.ArrayList;

import app.download.DownloadConfig;
import app.download.Downloader;
import app.download.ProgressRunnable;
import logging.ErrorLogger;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import app.ui.DialogHelper;

public final class DownloadPdfsTask extends android.os.AsyncTask<Void, Void, Void> {
    @Override
    public Void doInBackground(Void... voids) {
        // All work is skipped when the list is empty or isOnlineOrWarn returns false.
        if (MainActivity.surahItems.size() > 0
                && AppUtils.isOnlineOrWarn("هێڵی ئینتەرنێت بەردەست نییە !")) {
            try {
                ((android.app.Activity) AppUtils.context).runOnUiThread(new ShowStatusMessagesRunnable());
                android.content.Context context = AppUtils.context;
                int size = MainActivity.surahItems.size();
                final DownloadConfig progress = new DownloadConfig();
                progress.description = "";
                progress.target = null;
                progress.completed = 0;
                progress.failed = 0;
                progress.id = 7626203;
                progress.title = "\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u0633\u0648\u0631\u06d5\u062a\u06d5\u0643\u0627\u0646";
                progress.context = context;
                // maxProgress is the item count, so progress is measured against every item,
                // whether downloaded or already present.
                progress.maxProgress = size;
                progress.ongoing = true;
                progress.start();
                String baseUrl = Downloader.baseUrl;
                for (int i = 0; i < MainActivity.surahItems.size(); i++) {
                    if (BackupFileUtils.fileExists("pdf", MainActivity.surahItems.get(i).uniqueTitle + ".pdf")) {
                        // pendingIds is a static list shared with the download callbacks; its size
                        // is the finished count, and this task never clears it.
                        java.util.ArrayList<Integer> completedIds = MainActivity.pendingIds;
                        completedIds.add(i);
                        int completed = completedIds.size();
                        int max = progress.maxProgress;
                        ((android.app.Activity) AppUtils.context).runOnUiThread(new ProgressRunnable(progress, max, completed));
                        // The message shows the item name and the running count, e.g. with 10
                        // items and 3 counted the count part reads 3/9.
                        DialogHelper.updateMessage("\u062f\u0627\u06af\u0631\u062a\u0646 \u0644\u06d5 \u0626\u0627\u0631\u0627\u062f\u0627\u06cc\u06d5\n" + MainActivity.surahItems.get(i).name + "\n" + completedIds.size() + "/" + (MainActivity.surahItems.size() - 1) + " + بەرگ");
                        
                        // Checked after each present file, so the finishing steps run here only
                        // when a present file is the last one counted.
                        if (completedIds.size() >= MainActivity.surahItems.size()) {
                            progress.onComplete(true);
                            DialogHelper.dismissProgress();
                            MainActivity.reloadSurahList();
                        }
                    } else {
                        Downloader.download("pdf", MainActivity.surahItems.get(i).uniqueTitle + ".pdf", new DownloadCompleteCallback(i, progress));
                    }
                }
            } catch (Exception ex) { ErrorLogger.log(ex); }
        }
        return null;
    }
}
