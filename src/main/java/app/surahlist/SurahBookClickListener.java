/*
 * Handles a click on a surah row in book mode. If the surah's PDF is already stored, it opens the
 * book activity with the surah's unique title. Otherwise, when the internet check passes, it shows
 * an info message and starts a download. When the download completes, it checks for the file
 * again, reports success or failure, and reloads the surah list so the rows' download indicators
 * are redrawn.
 */
package app.surahlist;

import android.content.Intent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahBookActivity;

import app.download.Downloader;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;

public final class SurahBookClickListener implements View.OnClickListener {

    public final SurahAdapter adapter;
    /**
     * The position captured at bind time; the entry is looked up in adapter.items at click time.
     */
    public final int position;

    public SurahBookClickListener(SurahAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        SurahAdapter surahAdapter = adapter;
        final SurahInfo surah = surahAdapter.items.get(position);
        // The surah's PDF isn't stored yet, so download it
        var isSurahDownloaded = BackupFileUtils.fileExists("pdf", surah.uniqueTitle + ".pdf");
        if (!isSurahDownloaded) {
            // The string passed here is the message used by the connection check. The download
            // starts only when the check returns true.
            if (AppUtils.checkInternet("\u0647\u06ce\u06b5\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 !")) {
                app.azkar.ui.AppUtils.showInfoMessage("\u062f\u06d5\u0633\u062a \u0643\u0631\u0627 \u0628\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u0633\u0648\u0631\u0629 " + surahAdapter.items.get(position).name);
                // The file goes in the "pdf" folder, named by the unique title plus ".pdf". The
                // surah name is passed as its display name.
                Downloader.download("pdf",
                        surahAdapter.items.get(position).uniqueTitle + ".pdf",
                        surahAdapter.items.get(position).name,
                        true, new app.download.DownloadListener() {
                    @Override
                    public final void onDownloadComplete() {
                        // Completion alone does not prove success, so success is judged by whether
                        // the file now exists. The entry is read again from adapter.items by the
                        // same position.
                        if (BackupFileUtils.fileExists("pdf", adapter.items.get(position).uniqueTitle + ".pdf")) {
                            app.azkar.ui.AppUtils.showSuccessMessage(String.format("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc %s \u062f\u0627\u06af\u06cc\u0631\u0627", adapter.items.get(position).name));
                        } else {
                            app.azkar.ui.AppUtils.showErrorMessage(String.format("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 %s \u062f\u0627\u06af\u06cc\u0631\u06ce\u062a", adapter.items.get(position).name));
                        }
                        // The list is reloaded in both cases, so the row's download indicator is
                        // bound again.
                        MainActivity.reloadSurahList();
                    }
                });
            }
        // The surah's PDF exists, so show it
        } else {
            Intent intent = new Intent(AppUtils.context, AyahBookActivity.class);
            // The activity receives the surah through the "unique_title" extra.
            intent.putExtra("unique_title", surahAdapter.items.get(position).uniqueTitle);
            AppUtils.context.startActivity(intent);
        }

    }

}
