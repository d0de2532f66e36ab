package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.azkar.audio.LanguageEntry;
import app.callback.Callback;
import app.cloud.PrayerData;
import app.cloud.QuranDatabase;
import app.logging.ErrorLogger;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import app.tafseer.TafseerEntry;

import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;
import com.frogobox.recycler.widget.FrogoRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static listeners and callbacks for verse dialogs, tafseer loading, list scrolling and deleting
 * stored azkar audio.
 */
final class NavigationHelper {

    /**
     * Opens the list configuration first; the dialog is dismissed and the ayah sheet shown only
     * when the callback passed to showListConfig runs.
     */
    public static final class DismissDialogClickListener implements View.OnClickListener {
        public final Dialog dialog;
        public final int firstIndex;
        public final int secondIndex;
        public final Callback action;
        public final boolean dismissAfter;

        public DismissDialogClickListener(Dialog dialog, int firstIndex, int secondIndex, Callback action, boolean dismissAfter) {
            this.dialog = dialog;
            this.firstIndex = firstIndex;
            this.secondIndex = secondIndex;
            this.action = action;
            this.dismissAfter = dismissAfter;
        }

        @Override
        public final void onClick(View view) {
            DismissAndRunAction dismissAndRunAction = new DismissAndRunAction(this);
            NavigationHelper.showListConfig(AppUtils.currentContext, dismissAndRunAction, null);
        }

        public static final class DismissAndRunAction extends Callback {
            public final DismissDialogClickListener owner;

            public DismissAndRunAction(DismissDialogClickListener owner) {
                this.owner = owner;
            }

            @Override
            public final void execute() {
                DismissDialogClickListener listener = owner;
                // Dismisses before opening the bottom sheet, passing the stored indices, action
                // and flag unchanged.
                listener.dialog.dismiss();
                NavigationHelper.showAyahBottomSheet(listener.firstIndex, listener.secondIndex, listener.action, listener.dismissAfter);
            }
        }
    }

    /**
     * Loads a verse's translations off the UI thread and renders them into textView, showing
     * progressBar meanwhile.
     */
    public static final class TafseerLoadAction extends Callback {
        public final ProgressBar progressBar;
        public final TextView textView;
        public final int surahNumber;
        public final int verseNumber;

        public TafseerLoadAction(ProgressBar progressBar, TextView textView, int surahNumber, int verseNumber) {
            this.progressBar = progressBar;
            this.textView = textView;
            this.surahNumber = surahNumber;
            this.verseNumber = verseNumber;
        }

        @Override
        public final void execute() {
            // Each execute starts a new thread, keeping database reads off the UI thread.
            new Thread(new TafseerLoadTask(this)).start();
        }

        public static final class TafseerLoadTask implements Runnable {
            public final TafseerLoadAction owner;

            public TafseerLoadTask(TafseerLoadAction owner) {
                this.owner = owner;
            }

            @Override
            public final void run() {
                ((Activity) AppUtils.currentContext).runOnUiThread(new ShowLoadingRunnable(this));
                // Order: the loading state is posted to the UI thread, the queries run on this
                // worker thread, then the result is posted back.
                TafseerLoadAction action = owner;
                int surahNumber = action.surahNumber;
                int verseNumber = action.verseNumber;
                HashMap versions = QuranDatabase.versionCache;
                ArrayList list = new ArrayList();
                // On any failure the error is logged and the entries collected so far are still
                // shown, possibly none.
                try {
                    list.addAll(QuranDatabase.getVerseTranslations(surahNumber, verseNumber));
                    Cursor cursor = QuranDatabase.queryVerseColumn(surahNumber, verseNumber, "*");
                    // Only the first row for the verse is read.
                    cursor.moveToNext();
                    // Each optional translation is added only when its setting is on; only
                    // isAsanEnabled defaults to true.
                    if (AppUtils.getBoolean("isRamanEnabled", false)) {
                        list.add(new TafseerEntry("\u0695\u0627\u0645\u0627\u0646", cursor.getString(cursor.getColumnIndex(QuranDatabase.translationRamanColumn))));
                    }
                    if (AppUtils.getBoolean("isAsanEnabled", true)) {
                        list.add(new TafseerEntry("\u0626\u0627\u0633\u0627\u0646", cursor.getString(cursor.getColumnIndex(QuranDatabase.translationAsanColumn))));
                    }
                    if (AppUtils.getBoolean("isPuxtaEnabled", false)) {
                        list.add(new TafseerEntry("\u067e\u0648\u062e\u062a\u06d5", cursor.getString(cursor.getColumnIndex(QuranDatabase.translationPuxtaColumn))));
                    }
                    if (AppUtils.getBoolean("isSanahiEnabled", false)) {
                        list.add(new TafseerEntry("\u0633\u06d5\u0646\u0627\u0647\u06cc", cursor.getString(cursor.getColumnIndex(QuranDatabase.translationSanahiColumn))));
                    }
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
                ((Activity) AppUtils.currentContext).runOnUiThread(new ShowTafseerRunnable(this, list));
            }

            public static final class ShowLoadingRunnable implements Runnable {
                public final TafseerLoadTask task;

                public ShowLoadingRunnable(TafseerLoadTask task) {
                    this.task = task;
                }

                @Override
                public final void run() {
                    task.owner.progressBar.setVisibility(View.VISIBLE);
                    task.owner.textView.setVisibility(View.GONE);
                }
            }

            public static final class ShowTafseerRunnable implements Runnable {
                public final TafseerLoadTask task;
                public final ArrayList entries;

                public ShowTafseerRunnable(TafseerLoadTask task, ArrayList list) {
                    this.task = task;
                    this.entries = list;
                }

                @Override
                public final void run() {
                    // Clears earlier text first, because entries are appended below.
                    task.owner.textView.setText("");
                    int i = 0;
                    while (true) {
                        ArrayList list = entries;
                        if (i >= list.size()) {
                            TafseerLoadAction action = task.owner;
                            action.progressBar.setVisibility(View.GONE);
                            // progressBar is always hidden, but the text becomes visible only if
                            // this setting is on (default true); otherwise it stays GONE from the
                            // loading step.
                            if (AppUtils.getBoolean("show_bottom_sheet_tafaseer", true)) {
                                action.textView.setVisibility(View.VISIBLE);
                                return;
                            }
                            return;
                        }
                        TafseerLoadAction action = task.owner;
                        // Each entry is a grey label, a line break, then its text with newlines
                        // turned into <br>.
                        action.textView.append(Html.fromHtml("<font color=\"#808080\">" + ((TafseerEntry) list.get(i)).label + " </font>  <br> " + ((TafseerEntry) list.get(i)).text.replace("\n", "<br>")));
                        // Two breaks go between entries and none after the last, so three entries
                        // get two separators.
                        if (i != list.size() - 1) {
                            action.textView.append(Html.fromHtml("<br><br>"));
                        }
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Same flow as DismissDialogClickListener, but the callback shows tafseer for every verse on
     * the current pellemex page.
     */
    public static final class OpenPellemexClickListener implements View.OnClickListener {
        public final Dialog dialog;

        public OpenPellemexClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            OpenPellemexAction action = new OpenPellemexAction(this);
            NavigationHelper.showListConfig(AppUtils.currentContext, action, null);
        }

        public static final class OpenPellemexAction extends Callback {
            public final OpenPellemexClickListener owner;

            public OpenPellemexAction(OpenPellemexClickListener owner) {
                this.owner = owner;
            }

            @Override
            public final void execute() {
                owner.dialog.dismiss();
                NavigationHelper.showTafseer(QuranDatabase.getPageVerses(AyahPellemexActivity.currentPage, false));
            }
        }
    }

    /**
     * Scrolls to the last item and then back to the first, 50 ms after execute.
     */
    public static final class ScrollRecyclerAction extends Callback {
        public final FrogoRecyclerView recyclerView;
        public final ArrayList items;

        public ScrollRecyclerAction(FrogoRecyclerView recyclerView, ArrayList arrayList) {
            this.recyclerView = recyclerView;
            this.items = arrayList;
        }

        @Override
        public final void execute() {
            AppUtils.postDelayed(50, new ScrollRecyclerDelayedAction(this));
        }

        public static final class ScrollRecyclerDelayedAction extends Callback {
            public final ScrollRecyclerAction owner;

            public ScrollRecyclerDelayedAction(ScrollRecyclerAction owner) {
                this.owner = owner;
            }

            @Override
            public final void execute() {
                ScrollRecyclerAction action = owner;
                // An empty list makes the first scroll target -1.
                action.recyclerView.n0(action.items.size() - 1);
                action.recyclerView.n0(0);
            }
        }
    }

    public static final class ResetSelectionAction extends Callback {
        @Override
        public final void execute() {
            NavigationHelper.downloadChapterAudio(-1, null);
        }
    }

    /**
     * Shows a progress message, then deletes every stored azkar mp3 on a background thread.
     */
    public static final class DownloadAzkarAction extends Callback {
        @Override
        public final void execute() {
            DialogHelper.showProgressAndMessage("سڕینەوە", "سڕێنەوەی دەنگەکان ");
            new Thread(new DownloadAzkarTask()).start();
        }

        public static final class DownloadAzkarTask implements Runnable {
            @Override
            public final void run() {
                // The list is fetched once with -1, and its size drives the progress counter.
                ArrayList items = PrayerData.getAzkarItems(-1);
                int i = 0;
                while (i < items.size()) {
                    LanguageEntry azkarItem = (LanguageEntry) items.get(i);
                    // Incremented before the message, so the counter is 1-based: the first file
                    // shows 1/N.
                    ++i;
                    DialogHelper.updateMessage("سڕێنەوەی دەنگەکان  " + i + "/" + items.size());
                    // Files are named label plus .mp3 in the azkar folder; missing ones are
                    // skipped.
                    if (BackupFileUtils.fileExists("azkar", azkarItem.label + ".mp3")) {
                        BackupFileUtils.deleteFile("azkar", azkarItem.label + ".mp3");
                    }
                }
                // The final message appears before the progress dialog closes, even when nothing
                // was deleted.
                app.azkar.ui.AppUtils.showErrorMessage("هەموو دەنگەکان سڕدراونەوە.");
                DialogHelper.dismissProgress();
            }
        }
    }
}
