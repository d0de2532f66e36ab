/*
 * Makes AllahNamesActivity's root layout invisible; it touches a view, so callers post it to the
 * UI thread.
 */
package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.AllahNamesActivity;

public final class HideLoadingRunnable implements Runnable {
    @Override
    public void run() {
        AllahNamesActivity.binding.linearRoot.setVisibility(View.INVISIBLE);
    }
}
