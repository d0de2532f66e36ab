/*
 * When the dialog it listens to is dismissed, calls AyahPellemexActivity.refreshPage with true.
 */
package app.ui;

import android.content.DialogInterface;

import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;

public final class PellemexDismissListener implements android.content.DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        AyahPellemexActivity.refreshPage(true);
    }
}
