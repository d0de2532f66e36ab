/*
 * Press-and-hold decrement for a basket row's quantity. ACTION_DOWN starts a background thread
 * that loops while pressed stays true. Each pass posts a UI-thread step that lowers the product's
 * ayah by one and redraws the quantity text, then sleeps a delay that shrinks toward 300 ms.
 * ACTION_UP or ACTION_CANCEL clears pressed to end the loop, then notifies and refreshes the
 * basket once per release. The two threads share pressed and delayMillis through this listener.
 */
package app.store.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreBasketActivity;

import app.model2.LastRead;
import app.popup.AppUtils;

public final class DecreaseQuantityTouchListener implements View.OnTouchListener {
    public final LastRead product;
    public final TextView quantityView;
    /**
     * Set on the UI thread in onTouch and polled by the repeat thread; while it is true, another
     * ACTION_DOWN starts no second thread.
     */
    public boolean pressed;
    /**
     * The repeat loop resets this to 500 before its first sleep, so every press starts from 500
     * ms.
     */
    public int delayMillis;

    public DecreaseQuantityTouchListener(LastRead product, TextView quantityView) {
        this.product = product;
        this.quantityView = quantityView;
        pressed = false;
        delayMillis = 1000;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (pressed) {
                    // already pressed
                    return true;
                }
                pressed = true;
                DecreaseRepeatRunnable repeat = new DecreaseRepeatRunnable(this);
                // The loop sleeps between steps, so it runs on its own thread rather than the UI
                // thread.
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

    /** Repeats the decrease while pressed, shortening the delay down to 300 ms. */
    public final class DecreaseRepeatRunnable implements Runnable {
        public final DecreaseQuantityTouchListener touchListener;

        public DecreaseRepeatRunnable(DecreaseQuantityTouchListener touchListener) {
            this.touchListener = touchListener;
        }

        @Override
        public void run() {
            // reset delay
            touchListener.delayMillis = 500;
            // The first step is posted at once, then the delays run 500, 400 and 300 ms and stay
            // at 300. Steps fall at 0, 500, 900, 1200, 1500 and 1800 ms, so a two-second hold
            // gives six steps.
            while (touchListener.pressed) {
                // run on UI thread
                ((Activity) AppUtils.context).runOnUiThread(new DecreaseQuantityUiRunnable(this));
                // Any exception from sleep is swallowed, and the loop carries on for as long as
                // pressed stays true.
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

        public final class DecreaseQuantityUiRunnable implements Runnable {
            public final DecreaseRepeatRunnable repeatRunnable;

            public DecreaseQuantityUiRunnable(DecreaseRepeatRunnable repeatRunnable) {
                this.repeatRunnable = repeatRunnable;
            }

            @Override
            public void run() {
                LastRead prd = repeatRunnable.touchListener.product;
                int quantity = prd.ayah;
                // The count never drops below 1: 3 becomes 2, while at 1 it stays 1 and only the
                // text is redrawn.
                if (quantity - 1 >= 1) {
                    // reduce quantity
                    prd.ayah = quantity - 1;
                    int value = prd.ayah;
                    // change quantity and restore to original value
                    prd.ayah = -1;
                    // updateBasketQuantity is called while ayah holds -1 rather than the new
                    // count. The saved count is put back right after, so the row and later reads
                    // see the real quantity.
                    app.azkar.ui.AppUtils.updateBasketQuantity(prd);
                    // change back to original value
                    prd.ayah = value;
                }
                // The text is redrawn on every step, even when the count did not change.
                repeatRunnable.touchListener.quantityView.setText(
                        AppUtils.localize(String.format("%,d", repeatRunnable.touchListener.product.ayah)));
            }
        }

    }

}
