/*
 * Opens the image-from-ayah activity from a menu item with the isQuran extra set to true, and
 * returns true to mark the click as handled.
 */
package app.handlers;

import android.content.Intent;
import android.view.MenuItem;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

public final class OpenImageMenuListener implements MenuItem.OnMenuItemClickListener {
  public final MainActivity activity;

  public OpenImageMenuListener(MainActivity activity) {
    this.activity = activity;
  }

  public boolean onMenuItemClick(MenuItem menuItem) {
    Intent intent = new Intent(activity, ImageFromAyahActivity.class);
    intent.putExtra("isQuran", true);
    activity.startActivity(intent);
    return true;
  }
}
