package app.store.ui;

import android.app.Activity;

import app.popup.AppUtils;

public final class IncrementRepeatTask implements Runnable {

    public final IncrementTouchListener listener;

    public IncrementRepeatTask(IncrementTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.delay = 500;
        while (listener.running) {
            ((Activity) AppUtils.context).runOnUiThread(new IncrementQuantityUpdater(this));
            try {
                Thread.sleep(listener.delay);
                if (listener.delay > 100)
                    listener.delay -= 100;
                else
                    listener.delay = 100;
            } catch (Exception ignored) {
                // ignore
            }
        }
    }
}
