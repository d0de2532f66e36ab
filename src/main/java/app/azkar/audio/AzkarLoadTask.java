/*
 * Confirmation callback that downloads the audio for the chapter in
 * AzkarExpandedActivity.chapterId. When the download reports onFinished, the whole list is redrawn
 * and the player button is set from isAllDownloaded(): the play icon when it returns true, the
 * cloud-download icon otherwise.
 */
package app.azkar.audio;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarExpandedActivity;
import com.noor.tafseer.mod.R;

import app.ui.NavigationHelper;

import app.callback.Callback;

public final class AzkarLoadTask extends Callback {
    @Override
    public final void onConfirm() {
        NavigationHelper.downloadChapterAudio(AzkarExpandedActivity.chapterId, new Callback() {
            @Override
            public final void onFinished() {
                AzkarExpandedActivity.binding.frgAzkars.getAdapter().notifyDataSetChanged();
                if (AzkarExpandedActivity.isAllDownloaded()) {
                    AzkarExpandedActivity.binding.btnPlayer.setImageResource(R.drawable.ic_play);
                } else {
                    AzkarExpandedActivity.binding.btnPlayer.setImageResource(R.drawable.ic_cloud_download);
                }
            }
        });
    }
}
