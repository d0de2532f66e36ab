/*
 * Press-and-hold increment for a basket row's quantity. ACTION_DOWN starts a background thread
 * that loops while the volatile pressed flag stays true. Each pass posts a UI-thread step that
 * raises the product's ayah by one, shows it and updates the basket, then sleeps a delay that
 * shrinks toward 300 ms. Release or cancel clears pressed to stop the loop, then notifies and
 * refreshes the basket once.
 */
package app.store.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreBasketActivity;

import app.model2.LastRead;
import app.popup.AppUtils;

public final class IncreaseQuantityTouchListener implements View.OnTouchListener {
    public final LastRead product;
    public final TextView quantityView;
    /**
     * pressed is written by the UI thread and read by the repeat thread. The repeat loop runs
     * only while it stays true.
     */
    public volatile boolean pressed;
    /**
     * Starts at 500, is reset to 500 by every new repeat loop, and is shortened only on the repeat
     * thread.
     */
    public int delayMillis;

    public IncreaseQuantityTouchListener(LastRead product, TextView quantityView) {
        this.product = product;
        this.quantityView = quantityView;
        pressed = false;
        delayMillis = 500;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (pressed) {
                    // already pressed
                    return true;
                }
                // pressed is set before the thread starts, so the loop's first check sees true;
                // while it stays true, another ACTION_DOWN starts no second thread.
                pressed = true;
                IncreaseRepeatRunnable repeat = new IncreaseRepeatRunnable(this);
                // The loop sleeps between steps, so it runs on its own thread instead of blocking
                // the UI thread.
                new Thread(repeat).start();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // release the button
                pressed = false;
                AppUtils.notifyChanged();
                StoreBasketActivity.refreshBasket();
                break;
        }
        // Returning true for every action consumes the gesture, so the later ACTION_UP or
        // ACTION_CANCEL still reaches this listener.
        return true;
    }

    /** Repeats the increase while pressed, shortening the delay down to 300 ms. */
    public final class IncreaseRepeatRunnable implements Runnable {
        public final IncreaseQuantityTouchListener touchListener;

        public IncreaseRepeatRunnable(IncreaseQuantityTouchListener touchListener) {
            this.touchListener = touchListener;
        }

        @Override
        public void run() {
            // reset delay
            touchListener.delayMillis = 500;
            // The first step is posted at once, then the delays run 500, 400 and 300 ms and stay
            // at 300, giving steps at 0, 500, 900, 1200 ms and every 300 ms after that.
            while (touchListener.pressed) {
                // run on UI thread
                ((Activity) AppUtils.context).runOnUiThread(new IncreaseQuantityUiRunnable(this));
                try {
                    // sleep for a while
                    Thread.sleep(touchListener.delayMillis);
                    // adjust the delay
                    if (touchListener.delayMillis > 300) {
                        touchListener.delayMillis -= 100;
                    } else {
                        touchListener.delayMillis = 300;
                    }
                } catch (Exception ignored) {
                }
            }
        }

        public final class IncreaseQuantityUiRunnable implements Runnable {
            public final IncreaseRepeatRunnable repeatRunnable;

            public IncreaseQuantityUiRunnable(IncreaseRepeatRunnable repeatRunnable) {
                this.repeatRunnable = repeatRunnable;
            }

            @Override
            public void run() {
                // increase quantity
                int quantity = ++repeatRunnable.touchListener.product.ayah;
                // No upper bound is applied here: 2 becomes 3, and "3" is shown before the basket
                // is updated.
                repeatRunnable.touchListener.quantityView.setText(
                        AppUtils.localize(String.format("%,d", quantity)));
                LastRead prd = repeatRunnable.touchListener.product;
                int value = prd.ayah;
                // change quantity and restore to original value
                prd.ayah = 1;
                // updateBasketQuantity sees ayah as 1 rather than the new count, and value puts
                // the count back right after the call.
                app.azkar.ui.AppUtils.updateBasketQuantity(prd);
                // change back to original value
                prd.ayah = value;
            }
        }

    }

}
