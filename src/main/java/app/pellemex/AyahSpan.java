/*
 * Clickable span for one ayah in the text reading view. A tap turns auto-scroll off, opens the
 * ayah's bottom sheet and records this span's list position and ayah number in shared static
 * state. Drawing compares each span against that state to pick its background.
 */
package app.pellemex;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.ayah.AyahItem;
import app.popup.AppUtils;
import app.ui.NavigationHelper;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;
import com.noor.tafseer.mod.R;
import androidx.core.content.ContextCompat;

public final class AyahSpan extends ClickableSpan {
    /**
     * The ayah drawn by this span; its surah, ayah number and bookmarked flag drive the click and
     * the background color.
     */
    public final AyahItem ayah;
    /**
     * Adapter position of the page that holds this span, matched against pageIndexAndAyah[0].
     */
    public final int index;

    public AyahSpan(AyahItem ayahItem, int i) {
        this.ayah = ayahItem;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        AyahPellemexTextActivity.autoScrollEnabled = false;
        NavigationHelper.showAyahBottomSheet(this.ayah.surah, this.ayah.ayahNumber, null, true);
        // The previously tapped page's item is redrawn on a worker thread after a short delay. A
        // value below 0 means nothing was selected yet.
        int i = AyahPellemexTextActivity.pageIndexAndAyah[0];
        if (i >= 0) {
            new Thread(new DelayedAdapterRefresh(i)).start();
        }
        // Both the shared selection and pendingPage now point at this span's page.
        AyahPellemexTextActivity.pageIndexAndAyah[0] = AyahPellemexTextActivity.pendingPage = this.index;
        AyahPellemexTextActivity.pageIndexAndAyah[1] = this.ayah.ayahNumber;
        // Invalidating this view makes updateDrawState run again with the new selection.
        view.invalidate();
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        int i;
        textPaint.setColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
        textPaint.setUnderlineText(false);
        // The tapped ayah is highlighted, yellow if it is also the selected one; bookmarked ayahs are red
        if (this.index == AyahPellemexTextActivity.pageIndexAndAyah[0] && AyahPellemexTextActivity.pageIndexAndAyah[1] == this.ayah.ayahNumber) {
            // Example: with tapped ayah 3 and selectedAyah 3 the span is yellow; with selectedAyah
            // 0 or 5 it gets the primary tint.
            i = (AyahPellemexTextActivity.selectedAyah <= 0 || AyahPellemexTextActivity.pageIndexAndAyah[1] != this.ayah.ayahNumber || AyahPellemexTextActivity.pageIndexAndAyah[1] != AyahPellemexTextActivity.selectedAyah) ? R.color.colorPrimary10p : R.color.colorYellowChosen10p;
        } else if (this.ayah.bookmarked) {
            i = R.color.colorRedChosen10p;
        } else {
            i = android.R.color.transparent;
        }
        textPaint.bgColor = ContextCompat.getColor(AppUtils.context, i);
    }
}
