package app.store.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.model2.LastRead;
import app.popup.AppUtils;

public final class DecrementTouchListener implements View.OnTouchListener {

    public final TextView quantityView;
    public final LastRead item;
    public final TextView totalPriceView;
    public volatile boolean running;
    public int delay;

    public DecrementTouchListener(TextView quantityView, LastRead item, TextView totalView) {
        this.quantityView = quantityView;
        this.item = item;
        this.totalPriceView = totalView;
        this.running = false;
        this.delay = 1000;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    return true;
                }
                running = true;
                Thread thread = new Thread(new DecrementRepeatTask(this));
                thread.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                running = false;
                AppUtils.cancelRepeat();
                break;
        }
        return true;
    }
}
