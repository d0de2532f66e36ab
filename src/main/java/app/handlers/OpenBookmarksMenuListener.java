/*
 * Opens the bookmark, search and comment activity in bookmark mode from a menu item and reports
 * the click as handled.
 */
package app.handlers;

import android.content.Intent;
import android.view.MenuItem;

import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

public final class OpenBookmarksMenuListener implements MenuItem.OnMenuItemClickListener {
  public final MainActivity activity;

  public OpenBookmarksMenuListener(MainActivity activity) {
    this.activity = activity;
  }

  public boolean onMenuItemClick(MenuItem menuItem) {
    Intent intent = new Intent(activity, BookmarkSearchCommentActivity.class);
    // The target activity reads this flag; OpenNotesMenuListener starts the same activity with
    // getNotes instead.
    intent.putExtra("getBookmarks", true);
    activity.startActivity(intent);
    return true;
  }
}
