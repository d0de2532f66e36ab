/*
 * Starts RekxstnActivity with a plain intent from a menu item and returns true to mark the click
 * as handled.
 */
package app.handlers;

import android.content.Intent;
import android.view.MenuItem;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.settings.RekxstnActivity;

public final class OpenSettingsMenuListener implements MenuItem.OnMenuItemClickListener {
  public final MainActivity activity;

  public OpenSettingsMenuListener(MainActivity activity) {
    this.activity = activity;
  }

  public boolean onMenuItemClick(MenuItem menuItem) {
    activity.startActivity(new Intent(activity, RekxstnActivity.class));
    return true;
  }
}
