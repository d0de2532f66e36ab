package app.store.ui;

import android.app.Activity;

import app.popup.AppUtils;

public final class DecrementRepeatTask implements Runnable {

    public final DecrementTouchListener listener;

    public DecrementRepeatTask(DecrementTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.delay = 500;
        while (listener.running) {
            ((Activity) AppUtils.context).runOnUiThread(new DecrementQuantityUpdater(this));
            try {
                Thread.sleep(listener.delay);
                if (listener.delay > 100)
                    listener.delay -= 100;
                else
                    listener.delay = 100;
            } catch (Exception ignored) {
                //ignore
            }
        }
    }
}
