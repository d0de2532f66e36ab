/*
 * Forwards a menu item click to the owning button's clickHandler and returns true, marking the
 * click as handled.
 */
package app.handlers;

import android.view.MenuItem;

import app.model.FrontPageButton;

public final class ClickMenuListener implements MenuItem.OnMenuItemClickListener {
  public final FrontPageButton owner;

  public ClickMenuListener(FrontPageButton owner) {
    this.owner = owner;
  }

  public boolean onMenuItemClick(MenuItem menuItem) {
    owner.clickHandler.run();
    return true;
  }
}
