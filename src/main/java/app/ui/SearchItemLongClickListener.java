/*
 * On a long press of a search-history row, asks for confirmation. If the user confirms, every
 * my_searches row with exactly this term is deleted from the Quran database, and the history list
 * is redrawn through the adapter's view. The long press is always consumed.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import app.callback.Callback;
import app.cloud.QuranDatabase;
import logging.ErrorLogger;

public final class SearchItemLongClickListener implements View.OnLongClickListener {
    public final SearchHistoryAdapter adapter;
    public final TextView textView;
    public final String searchTerm;

    public SearchItemLongClickListener(SearchHistoryAdapter adapter, TextView textView, String searchTerm) {
        this.adapter = adapter;
        this.textView = textView;
        this.searchTerm = searchTerm;
    }

    @Override
    public boolean onLongClick(View view) {
        // The question shows the displayed text, where "?" reads as spaces, while the delete below
        // uses the stored term.
        DialogHelper.showYesNoDialog("سڕینەوە", "دڵنیایت لە سڕینەوەی " + textView.getText() + "؟",
                new Callback() {
                    @Override
                    public void onConfirm() {
                        String searchTerm = SearchItemLongClickListener.this.searchTerm;
                        try {
                            // The delete runs only when ensureOpen reports success. On a false
                            // result the delete is skipped without a message, but the list is
                            // still redrawn.
                            if (QuranDatabase.ensureOpen(QuranDatabase.quranDb, "quran.db", 3)) {
                                String stmt = "DELETE FROM my_searches WHERE search_term=?;";
                                // The term is bound as a parameter, so terms that contain quotes
                                // or "?" still match exactly.
                                QuranDatabase.quranDb.execSQL(stmt, new Object[]{searchTerm});
                            }
                        } catch (Exception ex) {
                            // A failure is logged, and the history list is redrawn as usual.
                            ErrorLogger.log(ex);
                        }
                        NavigationHelper.showLastRead(adapter.recyclerView, NavigationHelper.pageStyleHolder);
                    }
                });
        // Returning true marks the long press as handled, so the row's click listener does not
        // also fire.
        return true;
    }
}
