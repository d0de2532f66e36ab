/*
 * Turns the values chosen in a jump dialog into an Intent for the reading screen that matches the
 * current page style, then starts it. Those values are the surah picker, the ayah picker and an
 * optional typed page number. The page style's ordinal picks the branch: the ayah list, a
 * per-surah PDF book, or page-based views. The PDF and page branches can stop early with a message
 * or a field error instead of navigating.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.cloud.QuranDatabase;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahBookActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;
import logging.ErrorLogger;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;

public final class JumpToPageClickListener implements View.OnClickListener {

    public final Context context;
    public final MaterialNumberPicker surahPicker, ayahPicker;
    public final EditText pageInput;

    public JumpToPageClickListener(Context context, MaterialNumberPicker surahPicker, MaterialNumberPicker ayahPicker, EditText pageInput) {
        this.context = context;
        this.surahPicker = surahPicker;
        this.ayahPicker = ayahPicker;
        this.pageInput = pageInput;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = null;
        // 0: surah list, 1: book (pdf), 2: pellemex pages
        switch (AppUtils.getPageStyle().ordinal()) {
            case 0:
                // Clears AppUtils.savedScrollState before opening the list; the list then receives
                // the picked surah and ayah as extras.
                AppUtils.savedScrollState = null;
                intent = new Intent(context, AyahListActivity.class);
                intent.putExtra("selected_surah", surahPicker.getValue());
                intent.putExtra("selected_ayah", ayahPicker.getValue());
                break;
            case 1:
                try {
                    String path = "pdf";
                    // The book needs a file in the pdf folder named after the surah's unique title
                    // plus .pdf. Without that file, a warning is shown and nothing is opened.
                    String filename = QuranDatabase.getSurahUniqueTitle(surahPicker.getValue()) + ".pdf";
                    if (BackupFileUtils.fileExists(path, filename)) {
                        intent = new Intent(context, AyahBookActivity.class);
                        intent.putExtra("unique_title", QuranDatabase.getSurahUniqueTitle(surahPicker.getValue()));
                    } else {
                        app.azkar.ui.AppUtils.showWarningMessage("فایلی ئەم سورەتە دانەگیراوە!");
                        return;
                    }
                } catch (Exception e) {
                    // Any failure while checking the file is logged and reported with an error
                    // message, and the click ends without navigation.
                    ErrorLogger.log(e);
                    app.azkar.ui.AppUtils.showErrorMessage("\u0641\u0627\u06cc\u0644\u06d5\u0643\u06d5 \u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0628\u0643\u0631\u06ce\u062a\u06d5\u0648\u06d5 !");
                    return;
                }
                break;
            case 2:
                // isTextPellemex chooses between the text page activity and the image page
                // activity.
                intent = QuranDatabase.isTextPellemex() ? new Intent(context, AyahPellemexTextActivity.class) : new Intent(context, AyahPellemexActivity.class);
                // A typed page number takes priority over the pickers. When the field is empty,
                // the page is looked up from the picked surah and ayah, which are also passed
                // along as extras.
                if (!pageInput.getText().toString().isEmpty()) {
                    int page = Integer.parseInt(pageInput.getText().toString());
                    // Only pages 1 to 604 pass. For example, 0 or 605 sets an error on the field
                    // and returns without starting anything, while 604 is accepted.
                    if (page <= 0 || page >= 605) {
                        pageInput.setError("ژمارەی پەڕە لە نێوان 1 بۆ 604");
                        return;
                    }
                    intent.putExtra("selected_page", page);
                } else {
                    int page = QuranDatabase.getVersePage(surahPicker.getValue(), ayahPicker.getValue());
                    intent.putExtra("selected_page", page);
                    intent.putExtra("selected_surah", surahPicker.getValue());
                    intent.putExtra("selected_ayah", ayahPicker.getValue());
                }
                intent.putExtra("jump_to_page", true);
                break;
        }
        // When MainActivity is not resumed, the Activity held in AppUtils.context is finished
        // before the new screen is started.
        if (!MainActivity.isActivityResumed) {
            ((Activity) AppUtils.context).finish();
        }
        context.startActivity(intent);
    }
}
