/*
 * Opens the screen for a clicked ayah result, choosing the activity from the current view mode.
 * Book mode needs the surah's PDF file and shows a warning instead when it is missing. List mode
 * resets the shared scroll state, and the third mode picks a text or image page activity. Each
 * branch fills extras naming the surah, ayah or page before the shared launch at the end.
 */
package results;

import android.content.Intent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahBookActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;

import app.cloud.QuranDatabase;


import app.ayah.AyahItem;

import app.popup.AppUtils;
import app.popup.BackupFileUtils;

public final class ResultClickListener implements View.OnClickListener {

    public final AyahItem item;

    public ResultClickListener(AyahItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        Intent intent = null;
        if (AppUtils.getViewMode() == AppUtils.ViewMode.BOOK) {
            // The file name is the surah's unique title plus ".pdf", checked under "pdf".
            // Returning here means no activity starts.
            if (!BackupFileUtils
                    .fileExists("pdf", QuranDatabase.getSurahUniqueTitle(item.surah) + ".pdf")) {
                app.azkar.ui.AppUtils.showWarningMessage("فایلی ئەم سورەتە دانەگیراوە!");
                return;
            }
            intent = new Intent(AppUtils.context, AyahBookActivity.class);
            intent.putExtra("unique_title", QuranDatabase.getSurahUniqueTitle(item.surah));
            // When bookmarks are listed, the ayah number is passed as the page to open. Otherwise
            // page 0 is passed.
            if (BookmarkSearchCommentActivity.mode.equalsIgnoreCase("getBookmarks")) {
                intent.putExtra("selected_page", item.ayahNumber);
            } else {
                intent.putExtra("selected_page", 0);
            }
        } else if (AppUtils.getViewMode() == AppUtils.ViewMode.LIST) {
            AppUtils.savedScrollState = null;
            intent = new Intent(AppUtils.context, AyahListActivity.class);
            intent.putExtra("selected_surah", item.surah);
            intent.putExtra("selected_ayah", item.ayahNumber);
        } else if (AppUtils.getViewMode() == AppUtils.ViewMode.MUS_HAF) {
            // Text and image pellemex activities receive the same extras. Only the activity class
            // differs.
            if (QuranDatabase.isTextPellemex()) {
                // The choice between the text and image activity comes from
                // QuranDatabase.isTextPellemex at click time, not from the item.
                intent = new Intent(AppUtils.context, AyahPellemexTextActivity.class);
            } else {
                intent = new Intent(AppUtils.context, AyahPellemexActivity.class);
            }
            intent.putExtra("selected_page", item.page);
            intent.putExtra("selected_surah", item.surah);
            intent.putExtra("selected_ayah", item.ayahNumber);
            intent.putExtra("jump_to_page", true);
        }
        // The activity is started from the context stored in AppUtils, not from the clicked view's
        // context.
        AppUtils.context.startActivity(intent);
    }
}
