/*
 * Runs the same open-or-download flow for a favorites row: an existing PDF in the books folder
 * opens in BookOpenedActivity, and a missing one is downloaded behind a progress dialog. Unlike
 * BookItemClickListener, it does no connectivity check before downloading and changes no icons on
 * completion. Its progress message shows only the title and percent.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.books;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.model.Book;
import app.download.Downloader;
import app.ui.DialogHelper;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import app.download.DownloadProgress;
import app.download.DownloadError;

public final class BookItemDownloadClickListener implements View.OnClickListener {

    public final BookListActivity.FavItemListener holder;
    public final Book book;

    public BookItemDownloadClickListener(BookListActivity.FavItemListener holder, Book book) {
        this.holder = holder;
        this.book = book;
    }

    @Override
    public final void onClick(View view) {
        // Prefix placed before the title in the success message.
        String text2 = " \u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc ";
        String fileName = book.uniqueText;
        String title = book.title;
        if (BackupFileUtils.fileExists("books", fileName + ".pdf")) {
            Intent intent = new Intent(AppUtils.context, BookOpenedActivity.class);
            intent.putExtra("custom_pdf", fileName);
            intent.putExtra("custom_pdf_folder", "books");
            intent.putExtra("title", title);
            holder.activity.startActivity(intent);
        } else {
            DialogHelper.showProgressTitle("\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u0643\u062a\u06ce\u0628");
            // The target name matches the name fileExists checks above. Once the file is saved
            // there, the next click takes the open branch.
            Downloader.download(book.url, "books", fileName + ".pdf", title, false, false, false, new app.download.DownloadListener() {
                        public int lastPercent = 0;

                        @Override
                        public final void onProgress(final DownloadProgress progress) {
                            // The percent is truncated toward zero; for example, 3 of 8 MB gives
                            // 37.5, shown as 37.
                            int percent = (int) ((double) progress.downloaded / progress.total * 100.0);
                            // lastPercent filters out repeated values, so the dialog changes once
                            // per whole-percent step.
                            if (lastPercent != percent) {
                                lastPercent = percent;
                                ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogHelper.updateMessage(book.title + "\n" + percent + "/100");
                                    }
                                });
                            }
                        }

                        @Override
                        public final void onDownloadComplete() {
                            DialogHelper.dismissProgress();
                            app.azkar.ui.AppUtils.showSuccessMessage(text2 + book.title + " \u062f\u0627\u06af\u06cc\u0631\u0627");
                        }

                        @Override
                        public final void onError(DownloadError error) {
                            // A failed download only closes the dialog; no message is shown here.
                            DialogHelper.dismissProgress();
                        }
                    }
            );
        }
    }
}
