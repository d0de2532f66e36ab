/*
 * Click listener that dismisses the shared AudioPlayer.audioDialog rather than a dialog passed in.
 */
package app.ui;

import android.view.View;

public final class StaticDialogDismissClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AudioPlayer.audioDialog.dismiss();
    }
}
