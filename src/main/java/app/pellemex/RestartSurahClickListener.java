/*
 * Click handler that turns auto-scroll off and reopens the text view with selected_surah set to
 * one more than AyahPellemexTextActivity.selectedSurah. The current activity finishes before the
 * new one starts.
 */
package app.pellemex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;

public final class RestartSurahClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AyahPellemexTextActivity.autoScrollEnabled = false;
        try {
            // The 50 ms pause blocks the calling thread; an interrupt only shortens it.
            Thread.sleep(50);
        } catch (Exception unused) {
        }
        // This is cleared so the new activity does not restore the old list position from the
        // shared scroll state.
        AppUtils.savedScrollState = null;
        Intent intent = new Intent(AppUtils.context, AyahPellemexTextActivity.class);
        intent.putExtra("selected_surah", AyahPellemexTextActivity.selectedSurah + 1);
        ((Activity) AppUtils.context).finish();
        AppUtils.context.startActivity(intent);
    }
}
