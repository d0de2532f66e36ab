package p5;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dev.hazhanjalal.tafseerinoor.ui.books.BookOpenedActivity;
import com.github.barteksc.pdfviewer.listener.OnTapListener;

import app.popup.AppUtils;

/**
 * Tap listener of the book reader: a tap near the right or left edge turns the page, a tap in the
 * middle shows or hides the page bar and the action bar (full screen).
 */
public final class PdfPageListener implements OnTapListener {
    public final BookOpenedActivity activity;

    public PdfPageListener(BookOpenedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTap(MotionEvent motionEvent) {
        // Each edge zone is 100 dp wide.
        if (motionEvent.getX() > AppUtils.getScreenWidth() - AppUtils.dpToPx(100.0f)) {
            activity.pdfView.jumpTo(activity.pdfView.getCurrentPage() + 1, true);
        } else if (motionEvent.getX() < AppUtils.dpToPx(100.0f)) {
            activity.pdfView.jumpTo(activity.pdfView.getCurrentPage() - 1, true);
        } else if (activity.loSeels.getVisibility() == View.VISIBLE) {
            activity.loSeels.setVisibility(View.GONE);
            activity.getSupportActionBar().hide();
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.loSeels.setVisibility(View.VISIBLE);
            activity.getSupportActionBar().show();
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        return true;
    }
}
