/*
 * Forwards each navigation drawer selection to MainActivity.handleNavigationSelection and returns
 * true, so the tapped item is shown as selected.
 */
package app.handlers;

import android.view.MenuItem;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.google.android.material.navigation.NavigationView;

public final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;
    public NavigationListener(MainActivity activity) { this.activity = activity; }
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        activity.handleNavigationSelection(menuItem);
        return true;
    }
}
