/*
 * Loads the list shown by BookmarkSearchCommentActivity: noted verses, bookmarks for the current
 * view mode, or verse search results, picked by an extra in the activity's intent. Database work
 * runs on the calling thread. Every view change is posted through runOnUiThread on
 * AppUtils.context, which must be an Activity. The posted blocks run in the order they are posted,
 * so the list is replaced before the status line counts it. The chosen mode is kept in the static
 * mode field and checked again by the next run.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import app.cloud.QuranDatabase;
import app.ayah.AyahItem;
import logging.ErrorLogger;
import app.popup.AppUtils;
import android.text.Html;
import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;

public final class SearchResultsLoader implements Runnable {
    public final BookmarkSearchCommentActivity activity;

    public SearchResultsLoader(BookmarkSearchCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Filled here, then copied into activity.results on the UI thread.
        final ArrayList<AyahItem> loaded = new ArrayList<>();
        try {
            // A search already loaded into results is kept: the run returns here and posts no UI
            // update at all.
            if (BookmarkSearchCommentActivity.mode.equalsIgnoreCase("getSearchResults")) {
                if (activity.results != null && activity.results.size() > 0) {
                    return;
                }
            }

            ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BookmarkSearchCommentActivity.progressView.setVisibility(View.VISIBLE);
                    activity.tvStatus.setText("\u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 ...");
                }
            });

            // Extras are checked in this order and only the first one found is used. With none,
            // loaded stays empty and the list is cleared.
            if (activity.getIntent().hasExtra("getNotes")) {
                BookmarkSearchCommentActivity.mode = "getNotes";

                ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.setTitle("\u0633\u06d5\u0631\u0646\u062c\u06d5\u0643\u0627\u0646");
                    }
                });
                loaded.addAll(QuranDatabase.getNotedVerses());

            } else if (activity.getIntent().hasExtra("getBookmarks")) {
                BookmarkSearchCommentActivity.mode = "getBookmarks";

                ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.setTitle("\u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
                    }
                });

                if (AppUtils.getViewMode() == AppUtils.ViewMode.MUS_HAF) {
                    // In MUS_HAF mode, bookmarks of type 1 and type 3 are listed together.
                    loaded.addAll(QuranDatabase.getEvents("WHERE type = 1 OR type = 3"));
                } else {
                    // Bookmark type stored for the current view mode
                    int ordinal = AppUtils.getViewMode().ordinal();
                    // Other modes map by ordinal: 1 gives type 5, 2 gives type 3, and any other
                    // gives 1. For example, ordinal 2 builds WHERE type = 3.
                    int type = 1;
                    if (ordinal == 1) {
                        type = 5;
                    } else if (ordinal == 2) {
                        type = 3;
                    }
                    loaded.addAll(QuranDatabase.getEvents("WHERE type = " + type));
                }
            } else if (activity.getIntent().hasExtra("getSearchResults")) {
                BookmarkSearchCommentActivity.mode = "getSearchResults";

                ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.setTitle("\u0626\u06d5\u0646\u062c\u0627\u0645\u06cc \u06af\u06d5\u0695\u0627\u0646");
                    }
                });
                loaded.addAll(QuranDatabase.searchVerses
                        (
                                activity.getIntent().getStringExtra("search_clause"),
                                activity.getIntent().getStringExtra("search_text")
                        )
                );
            }

        } catch (Exception ex) {
            // A failed query is only logged; the UI blocks below still run with whatever loaded
            // holds.
            ErrorLogger.log(ex);
        }

        // Refresh the list and restore the saved scroll position
        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is refilled in place rather than replaced, and the adapter is notified
                // afterwards.
                if (activity.results != null) {
                    activity.results.clear();
                    activity.results.addAll(loaded);
                }
                activity.adapter.notifyDataSetChanged();
                BookmarkSearchCommentActivity.progressView.setVisibility(View.GONE);
                activity.tvStatus.setVisibility(View.VISIBLE);

                // A saved scroll state is applied only after the new items are in the adapter.
                if (BookmarkSearchCommentActivity.listState != null) {
                    activity.recyclerView.getLayoutManager().onRestoreInstanceState(BookmarkSearchCommentActivity.listState);
                }
            }
        });

        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.tvStatus.setText(Html.fromHtml(String.format("[<font color=\"#2f9900\">%d</font>] \u062f\u06c6\u0632\u0631\u0627\u0648\u06d5",
                        activity.results.size())));

                // For a search, the count line is replaced with a search-specific count, and the
                // search text is appended after it.
                if (activity.getIntent().hasExtra("getSearchResults")) {
                    activity.tvStatus.setText(Html.fromHtml(String.format("\u0644\u06d5 [<font color=\"#2f9900\">%d</font>] \u0626\u0627\u06cc\u06d5\u062a \u062f\u06c6\u0632\u0631\u0627\u06cc\u06d5\u0648\u06d5", activity.results.size())));
                    activity.tvStatus.append(Html.fromHtml(String.format("&nbsp;| \u062f\u06d5\u0633\u062a\u06d5\u0648\u0627\u0698\u06d5\u06cc (  <font color=\"#16a085\">%s </font>  )", activity.getIntent().getStringExtra("search_text"))));
                }
            }
        });


    }
}
