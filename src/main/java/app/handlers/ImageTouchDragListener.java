/*
 * Touch listener that drags the given tafseer label inside ImageFromAyahActivity, moving it on
 * each axis only while that axis's checkbox is checked, with no edge limits.
 */
package app.handlers;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

public final class ImageTouchDragListener implements android.view.View.OnTouchListener {
    public final ImageFromAyahActivity activity;
    public final android.view.View tafseerLabel;
    public ImageTouchDragListener(ImageFromAyahActivity activity, android.widget.TextView tafseerLabel) { this.activity = activity; this.tafseerLabel = tafseerLabel; }
    @Override
    public boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case android.view.MotionEvent.ACTION_DOWN:
                // Offsets for both axes are captured on press so the label keeps its position
                // relative to the finger.
                activity.startX = tafseerLabel.getX() - motionEvent.getRawX(); activity.startY = tafseerLabel.getY() - motionEvent.getRawY(); activity.touchState = 0;
                break;
            case android.view.MotionEvent.ACTION_UP: {
                int state = activity.touchState;
                break;
            }
            case android.view.MotionEvent.ACTION_MOVE:
                // A checked verticalLockBox allows vertical movement; unchecked, Y does not
                // change. horizontalLockBox works the same way for X.
                if (activity.verticalLockBox.isChecked()) { tafseerLabel.setY((motionEvent.getRawY() + activity.startY)); }
                if (activity.horizontalLockBox.isChecked()) { tafseerLabel.setX((motionEvent.getRawX() + activity.startX)); }
                // touchState becomes 2 on any move, even when neither box is checked and the label
                // stays still.
                activity.touchState = 2;
                break;
            // Other actions return false so they go unconsumed.
            default: return false;
        }
        return true;
    }
}
