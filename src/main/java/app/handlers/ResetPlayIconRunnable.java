/*
 * Sleeps for delay milliseconds on the current thread, then on the UI thread sets the icon back to
 * the play drawable and clears its tag.
 */
package app.handlers;

import android.app.Activity;
import android.widget.ImageView;

import com.noor.tafseer.mod.R;

import app.popup.AppUtils;

public final class ResetPlayIconRunnable implements Runnable {
    public final int delay;
    public final ImageView icon;

    public ResetPlayIconRunnable(int delay, ImageView icon) {
        this.delay = delay;
        this.icon = icon;
    }

    @Override
    public void run() {
        // An interrupted sleep is ignored and the reset just happens early.
        try { Thread.sleep(delay); } catch (Exception ignored){}
        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                icon.setImageResource(R.drawable.ic_play);
                icon.setTag(null);
            }
        });
    }
}
