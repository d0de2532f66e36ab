package app.pellemex;

import com.github.barteksc.pdfviewer.listener.OnTapListener;
import android.view.MotionEvent;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahBookActivity;

public final class BookTapListener implements OnTapListener {
    public final AyahBookActivity activity;

    public BookTapListener(AyahBookActivity ayahBookActivity) {
        this.activity = ayahBookActivity;
    }

    @Override
    public final boolean onTap(MotionEvent motionEvent) {
        // Taps near the right or left edge turn the page, taps in the middle toggle the controls
        if (motionEvent.getX() > ((float) AppUtils.getScreenWidth()) - AppUtils.dpToPx(100.0f)) {
            // Each edge zone is 100 dp wide, converted to pixels for the current screen.
            this.activity.pdfView.jumpTo(this.activity.pdfView.getCurrentPage() + 1, true);
        } else if (motionEvent.getX() < AppUtils.dpToPx(100.0f)) {
            this.activity.pdfView.jumpTo(this.activity.pdfView.getCurrentPage() - 1, true);
        } else if (this.activity.seekLayout.getVisibility() == 0) {
            // Hiding the controls enters fullscreen: flag 2048 forces non-fullscreen and 1024
            // requests fullscreen.
            this.activity.seekLayout.setVisibility(8);
            this.activity.getSupportActionBar().hide();
            this.activity.getWindow().clearFlags(2048);
            this.activity.getWindow().addFlags(1024);
        } else {
            // Showing the controls swaps the two window flags back, leaving fullscreen.
            this.activity.seekLayout.setVisibility(0);
            this.activity.getSupportActionBar().show();
            this.activity.getWindow().clearFlags(1024);
            this.activity.getWindow().addFlags(2048);
        }
        return true;
    }
}
