/*
 * Click handler for a surah row's delete button. A click opens a yes/no dialog naming the surah.
 * On confirmation it shows a progress dialog, deletes the surah's audio for the current qari,
 * closes the dialog, shows a success message and refreshes the list. Single-file qaris have one
 * file per surah, while the others have one file per ayah, each deleted only if it exists.
 */
package app.audio;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioSurahListActivity;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import app.surahlist.SurahInfo;
import app.ui.DialogHelper;
import app.callback.Callback;

public final class SurahDeleteClickListener implements View.OnClickListener {
    public final SurahInfo surah;

    public SurahDeleteClickListener(SurahInfo surahInfo) {
        this.surah = surahInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogHelper.showYesNoDialog("\u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646", "\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5\u06cc \u062f\u06d5\u0646\u06af\u06d5\u06a9\u0627\u0646\u06cc \u0633\u0648\u0631\u0629 " + this.surah.name + "\u061f ", new Callback() {
            @Override // app.callback.Callback
            public final void onConfirm() {
                // The surah number drives the file names; the Arabic name is used only in the
                // progress text.
                int surahNumber = SurahDeleteClickListener.this.surah.number;
                String arabicName = QuranDatabase.getSurahArabicName(surahNumber);
                DialogHelper.showProgressTitle("\u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646");
                DialogHelper.updateMessage("\u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646\u06cc \u0633\u0648\u0631\u0629 " + arabicName + "\n\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5");
                // The file layout depends on the qari: one three-digit file per surah, so surah 36
                // is 036.mp3, or one file per ayah.
                if (QuranDatabase.isSingleAudio(AudioSurahListActivity.qariId)) {
                    // String.format uses the default locale's digits, so the name passes through
                    // toEnglishDigits before it is used as a file name.
                    BackupFileUtils.deleteFile("mp3/" + AudioSurahListActivity.qariFolder, AppUtils.toEnglishDigits(String.format("%03d.mp3", Integer.valueOf(surahNumber))));
                } else {
                    int ayahCount = QuranDatabase.getAyahCount(surahNumber);
                    for (int ayah = 1; ayah <= ayahCount; ayah++) {
                        // Each ayah file is surah then ayah padded to three digits, so surah 2
                        // ayah 10 is 002010.mp3; files that are not there are skipped.
                        if (BackupFileUtils.fileExists("mp3/" + AudioSurahListActivity.qariFolder, AppUtils.toEnglishDigits(String.format("%03d%03d.mp3", Integer.valueOf(surahNumber), Integer.valueOf(ayah))))) {
                            BackupFileUtils.deleteFile("mp3/" + AudioSurahListActivity.qariFolder, AppUtils.toEnglishDigits(String.format("%03d%03d.mp3", Integer.valueOf(surahNumber), Integer.valueOf(ayah))));
                        }
                    }
                }
                // Deletion runs inline before this line, so the dialog closes and the list
                // refreshes only after every delete call has returned.
                DialogHelper.dismissProgress();
                app.azkar.ui.AppUtils.showSuccessMessage("\u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 \u0633\u0695\u062f\u0631\u0627\u0646\u06d5\u0648\u06d5");
                AudioSurahListActivity.refreshList();
            }
        });
    }
}
