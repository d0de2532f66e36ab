/*
 * Waits one second and then hides the audio player bar through the activity's UI thread.
 */
package app.azkar.audio;

import android.view.View;
import android.app.Activity;

import app.binding.ActivityAzkarBinding;
import app.popup.AppUtils;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarExpandedActivity;

public final class DelayedUiUpdate implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        try {
            ActivityAzkarBinding binding = AzkarExpandedActivity.binding;
            // The sleep blocks the calling thread, so this runnable belongs on a worker thread; an
            // interrupt or any other exception is swallowed and the hide still follows.
            Thread.sleep(1000L);
        } catch (Exception unused) {
        }
        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // INVISIBLE, so the overlay keeps its layout space.
                AzkarExpandedActivity.binding.loAudioPlayer.setVisibility(View.INVISIBLE);
            }
        });
    }
}
