/*
 * Handles a tap on a book row. If the book's PDF is already in the books folder, it starts
 * BookOpenedActivity with the extras that activity reads. Otherwise it downloads the PDF behind a
 * progress dialog. The anonymous listener updates the dialog text as the whole percent changes. On
 * success it swaps the row's download icon for the open icon and dismisses the dialog; on error it
 * only dismisses the dialog.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.books;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.model.Book;
import app.download.Downloader;
import app.ui.DialogHelper;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import app.download.DownloadProgress;
import app.download.DownloadError;

public final class BookItemClickListener implements View.OnClickListener {

    public final BookListActivity.BookItemListener holder;
    public final Book book;
    public final ImageView downloadIcon;
    public final ImageView openIcon;

    public BookItemClickListener(BookListActivity.BookItemListener holder, Book book, ImageView downloadIcon, ImageView openIcon) {
        this.holder = holder;
        this.book = book;
        this.downloadIcon = downloadIcon;
        this.openIcon = openIcon;
    }

    @Override
    public final void onClick(View view) {
        // The PDF name is uniqueText plus .pdf, the same name BookOpenedActivity builds from the
        // custom_pdf extra.
        if (BackupFileUtils.fileExists("books", book.uniqueText + ".pdf")) {
            Intent intent = new Intent(AppUtils.context, BookOpenedActivity.class);
            intent.putExtra("custom_pdf", book.uniqueText);
            intent.putExtra("custom_pdf_folder", "books");
            intent.putExtra("title", book.title);
            holder.activity.startActivity(intent);
        } else {
            // When isOnlineOrWarn returns false, the click ends here, before any dialog is shown.
            if (!AppUtils.isOnlineOrWarn("\u0647\u06ce\u06b5\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 !")) return;
            DialogHelper.showProgressTitle("\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u0643\u062a\u06ce\u0628");
            Downloader.download(book.url, "books", book.uniqueText + ".pdf",
                    book.title, false, false, false, new app.download.DownloadListener() {
                // The last percent shown. Because it starts at 0, no dialog update is posted until
                // the download reaches 1%.
                public int lastPercent = 0;

                @Override
                public final void onDownloadComplete() {
                    downloadIcon.setVisibility(View.GONE);
                    openIcon.setVisibility(View.VISIBLE);
                    DialogHelper.dismissProgress();
                    app.azkar.ui.AppUtils.showSuccessMessage(" \u0643\u062a\u06ce\u0628\u06cc [" + book.title + "] \u062f\u0627\u06af\u06cc\u0631\u0627");
                }

                @Override
                public final void onError(DownloadError error) {
                    DialogHelper.dismissProgress();
                }

                @Override
                public final void onProgress(final DownloadProgress progress) {
                    // Example: 512000 of 2048000 bytes gives 0.25 × 100 = 25. The cast truncates,
                    // so 99.9 shows as 99.
                    final int percent = (int) ((double) progress.downloaded / progress.total * 100.0);

                    // A UI update is posted only when the whole-number percent changes, not on
                    // every progress event.
                    if (lastPercent != percent) {
                        lastPercent = percent;
                        ((Activity) AppUtils.context).runOnUiThread(() -> {
                            String nowProgress = book.title + "\n" + percent + "/100%";
                            String amountInfo = "<font color=\"#2980b9\">" + AppUtils.formatBytes(progress.downloaded) + "/" + AppUtils.formatBytes(progress.total) + "</font>";
                            String message = nowProgress + "\n\n" + amountInfo;
                            DialogHelper.updateMessage(message);
                        });
                    }
                }
            });
        }
    }
}
