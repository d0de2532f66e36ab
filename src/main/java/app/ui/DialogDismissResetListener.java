/*
 * Dismiss listener that clears NavigationHelper.savedLayoutState, so the next showLastRead builds
 * its list without restoring an old layout state.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogDismissResetListener implements DialogInterface.OnDismissListener {
    public DialogDismissResetListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        NavigationHelper.savedLayoutState = null;
    }
}
