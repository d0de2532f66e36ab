/*
 * Page-change and load-complete listener for the PDF book view. After loading, it reveals the seek
 * controls, sets their range and starting page, and turns on night mode if the activity asks for
 * it. On every page turn, it updates the seek bar, counter, next-surah control and bookmark icon.
 */
package app.pellemex;

import android.view.View;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import android.widget.TextView;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahBookActivity;
import com.noor.tafseer.mod.R;

public final class AyahBookListener implements OnPageChangeListener, OnLoadCompleteListener {
    public final AyahBookActivity activity;

    public AyahBookListener(AyahBookActivity ayahBookActivity) {
        this.activity = ayahBookActivity;
    }

    @Override
    public void loadComplete(int nbPages) {
        this.activity.seekLayout.setVisibility(View.VISIBLE);
        ((TextView) this.activity.findViewById(R.id.lblWait)).setVisibility(View.GONE);
        // The seek bar maximum is the page count minus one; a 20-page book allows progress 0 to
        // 19.
        this.activity.pageSeekBar.setMax(this.activity.pdfView.getPageCount() - 1);
        this.activity.pageSeekBar.setProgress(this.activity.selectedPage);
        if (this.activity.nightMode) {
            this.activity.pdfView.setNightMode(true);
        }
        AyahBookActivity.updateNextSurahVisibility(this.activity);
        // After 500 ms, BookLoadDelayTask shows the tutorial for this listener's activity.
        AppUtils.postDelayed(500, new BookLoadDelayTask(this));
    }

    @Override
    public void onPageChanged(int i, int i2) {
        this.activity.pageSeekBar.setProgress(i);
        // Example: page index 0 of 20 is shown as 001/020, because the index is made one-based and
        // zero-padded.
        this.activity.pageNumberView.setText(String.format("%03d", new Object[]{Integer.valueOf(i + 1)}) + "/" + String.format("%03d", new Object[]{Integer.valueOf(i2)}));
        AyahBookActivity.updateNextSurahVisibility(this.activity);
        this.activity.updateBookmarkIcon();
    }
}
