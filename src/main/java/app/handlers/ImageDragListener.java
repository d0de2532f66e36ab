/*
 * Touch listener that drags the activity's tabHost vertically: a press records the offset between
 * view and finger, and each move follows the finger, then keeps the view near the screen's top and
 * bottom edges.
 */
package app.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

import app.popup.AppUtils;

public final class ImageDragListener implements android.view.View.OnTouchListener {
    public final ImageFromAyahActivity activity;
    public ImageDragListener(ImageFromAyahActivity activity) { this.activity = activity; }
    @Override
    public boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case android.view.MotionEvent.ACTION_DOWN:
                // startY holds the view-to-finger offset so the view keeps the same spot under the
                // finger, e.g. view at 300 and finger at 500 gives -200.
                activity.startY = activity.tabHost.getY() - motionEvent.getRawY();
                // touchState is set to 0 on press and to 2 once the view has moved.
                activity.touchState = 0;
                break;
            case android.view.MotionEvent.ACTION_UP: {
                int state = activity.touchState;
                break;
            }
            case android.view.MotionEvent.ACTION_MOVE:
                activity.tabHost.setY((motionEvent.getRawY() + activity.startY));
                activity.touchState = 2;
                // The view's top is never left above 20 px.
                if (activity.tabHost.getY() < 20) { activity.tabHost.setY(20); }
                // Keep the view above the bottom edge of the screen
                if (activity.tabHost.getY() + activity.tabHost.getHeight() + 100 > AppUtils.getScreenHeight()) {
                    // Near the bottom the view jumps up 200 px rather than being pinned: screen
                    // 2000, height 400, y 1550 gives 2050 > 2000, so y becomes 1350.
                    activity.tabHost.setY(activity.tabHost.getY() - 200);
                }
                activity.tabHost.getY();
                break;
            default:
                // Other actions return false and stay unconsumed.
                return false;
        }
        return true;
    }
}
