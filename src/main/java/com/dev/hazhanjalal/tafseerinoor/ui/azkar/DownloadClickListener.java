/*
 * Asks for confirmation, then deletes a zikr's downloaded audio file and resets the row to its
 * not-downloaded look. The file is the item's label plus ".mp3" in the "azkar" folder. The icon
 * goes back to the green-tinted cloud-download drawable, and hiddenView is hidden.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.view.View;
import android.widget.ImageView;

import app.callback.Callback;
import com.noor.tafseer.mod.R;
import app.ui.DialogHelper;
import app.azkar.audio.LanguageEntry;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;

public final class DownloadClickListener implements View.OnClickListener {

    public final LanguageEntry item;
    public final ImageView downloadIcon;
    public final ImageView hiddenView;

    public DownloadClickListener(LanguageEntry item, ImageView downloadIcon, ImageView hiddenView) {
        this.item = item;
        this.downloadIcon = downloadIcon;
        this.hiddenView = hiddenView;
    }

    @Override
    public void onClick(View view) {
        // Nothing changes unless the confirm callback fires; declining leaves the file and the
        // icons as they were.
        DialogHelper.showYesNoDialog("\u0633\u0695\u06ce\u0646\u06d5\u0648\u06d5\u06cc \u062f\u06d5\u0646\u06af ",
                "\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5\u06cc \u062f\u06d5\u0646\u06af\u06cc \u0626\u06d5\u0645 \u0632\u06a9\u0631\u06d5 \u061f ",
                new Callback() {
            @Override
            public void onConfirm() {
                // For example, a label "morning" deletes morning.mp3 from the azkar folder.
                BackupFileUtils.deleteFile("azkar", item.label + ".mp3");
                app.azkar.ui.AppUtils.showErrorMessage("\u062f\u06d5\u0646\u06af \u0633\u0695\u062f\u0631\u0627\u06cc\u06d5\u0648\u06d5.");
                downloadIcon.setImageResource(R.drawable.ic_cloud_download);
                AppUtils.tintViews(AppUtils.context, R.color.colorGreenChosen, true, new View[]{downloadIcon});
                hiddenView.setVisibility(View.GONE);
            }
        });
    }
}
