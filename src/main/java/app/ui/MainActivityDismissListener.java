/*
 * Dismiss listener that rebuilds MainActivity's menu items each time the dialog it is attached to
 * closes.
 */
package app.ui;

import android.content.DialogInterface;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

public final class MainActivityDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity.buildMenuItems();
    }
}
