/*
 * Tap handler for the book's PDF viewer. A tap near either edge jumps one page with animation. A
 * tap elsewhere shows or hides the seek bar and action bar, and switches fullscreen to match.
 * Every tap is reported as handled.
 */
package app.pellemex;

import android.view.View;
import android.view.WindowManager;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import android.view.MotionEvent;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahBookActivity;

public final class BookTouchListener implements OnTapListener {
    public final AyahBookActivity activity;

    public BookTouchListener(AyahBookActivity ayahBookActivity) {
        this.activity = ayahBookActivity;
    }

    @Override
    public final boolean onTap(MotionEvent motionEvent) {
        // Taps near the right or left edge turn the page, taps in the middle toggle the controls
        if (motionEvent.getX() > ((float) AppUtils.getScreenWidth()) - AppUtils.dpToPx(100.0f)) {
            // The edge strip is 100 dp converted to pixels, so on a 720 px screen at 2 px per dp,
            // any x above 520 advances.
            this.activity.pdfView.jumpTo(this.activity.pdfView.getCurrentPage() + 1, true);
        } else if (motionEvent.getX() < AppUtils.dpToPx(100.0f)) {
            // With the same numbers, taps with x below 200 go to the previous page.
            this.activity.pdfView.jumpTo(this.activity.pdfView.getCurrentPage() - 1, true);
        } else if (this.activity.seekLayout.getVisibility() == View.VISIBLE) {
            // Hiding the controls enters fullscreen.
            this.activity.seekLayout.setVisibility(View.GONE);
            this.activity.getSupportActionBar().hide();
            // Fullscreen replaces force-not-fullscreen here, and the show branch swaps them back,
            // so only one of the two flags is set at a time.
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Controls hidden earlier by a middle tap come back here along with the action bar.
            this.activity.seekLayout.setVisibility(View.VISIBLE);
            this.activity.getSupportActionBar().show();
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        return true;
    }
}
