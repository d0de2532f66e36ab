/*
 * Sets the dialog message to a fixed prefix and the given surah name; SurahDownloadAction posts it
 * before a single-file download.
 */
package app.audio;

import app.ui.DialogHelper;

public final class SurahToastRunnable implements Runnable {
    public final String surahName;

    public SurahToastRunnable(String str) {
        this.surahName = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialogHelper.updateMessage("\u0633\u0648\u0631\u0629 " + this.surahName);
    }
}
