package p5;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.books.BookOpenedActivity;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

/**
 * Load and page-change listener of the book reader: shows the page bar once the PDF is loaded and
 * keeps the bar and the page number in step with the visible page.
 */
public final class PdfEventListener implements OnLoadCompleteListener, OnPageChangeListener {
    public final BookOpenedActivity activity;

    public PdfEventListener(BookOpenedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadComplete(int nbPages) {
        activity.loSeels.setVisibility(View.VISIBLE);
        // The seek bar is zero-based, so its maximum is the page count minus one.
        activity.skBar.setMax(activity.pdfView.getPageCount() - 1);
        activity.skBar.setProgress(activity.pdfView.getCurrentPage());
        if (activity.nightMode) {
            activity.pdfView.setNightMode(true);
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        activity.skBar.setProgress(page);
        // Shows page + 1 over the count, zero-padded to three digits: page 4 of 12 gives 005/012.
        activity.pageNumberView.setText(String.format("%03d", page + 1) + "/" + String.format("%03d", pageCount));
        BookOpenedActivity.tintPageNumber(activity);
    }
}
