/*
 * Opens the bookmark, search and comment activity with the getNotes extra set, and returns true to
 * mark the menu click as handled.
 */
package app.handlers;

import android.content.Intent;
import android.view.MenuItem;

import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

public final class OpenNotesMenuListener implements MenuItem.OnMenuItemClickListener {
  public final MainActivity activity;

  public OpenNotesMenuListener(MainActivity activity) {
    this.activity = activity;
  }

  public boolean onMenuItemClick(MenuItem menuItem) {
    Intent intent = new Intent(activity, BookmarkSearchCommentActivity.class);
    intent.putExtra("getNotes", true);
    activity.startActivity(intent);
    return true;
  }
}
