package app.azkar.audio;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarExpandedActivity;
import com.noor.tafseer.mod.R;

import app.ui.AppDialogs;

import callback.Callback;

public final class AzkarLoadTask extends Callback {
    @Override
    public final void onFinished() {
        // When the download callback finishes, the list is redrawn. The button shows play only if
        // every item is downloaded, and the download icon otherwise.
        AppDialogs.downloadChapterAudio(AzkarExpandedActivity.chapterId, new Callback() {
            @Override
            public final void onFinished() {
                AzkarExpandedActivity.binding.recyclerView.getAdapter().e();
                if (AzkarExpandedActivity.isAllDownloaded()) {
                    AzkarExpandedActivity.binding.playButton.setImageResource(R.drawable.ic_play);
                } else {
                    AzkarExpandedActivity.binding.playButton.setImageResource(R.drawable.ic_cloud_download);
                }
            }
        });
    }
}
