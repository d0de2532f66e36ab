/*
 * Starts the shared AllahNamesActivity player, attaches a completion listener that sets the play
 * drawable on the given icon and the seek panel on the UI thread, starts an AyahLocation thread,
 * and then shows the stop icon. MediaPlayer.start needs the player already prepared.
 */
package app.handlers;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.dev.hazhanjalal.tafseerinoor.ui.AllahNamesActivity;
import com.noor.tafseer.mod.R;

import app.popup.AppUtils;

public final class PlayAudioRunnable implements Runnable
{
    public final AllahNamesActivity activity;
    public final ImageView playIcon;

    public PlayAudioRunnable(AllahNamesActivity activity, ImageView playIcon)
    {
        this.activity = activity;
        this.playIcon = playIcon;
    }

    @Override
    public void run()
    {
        AllahNamesActivity.mediaPlayer.start();

        // The new listener replaces any completion listener set earlier on the shared player.
        AllahNamesActivity.mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        ((Activity) AppUtils.context).runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run() {
                                // playIcon may be null and is then skipped, but seekPanel is cast
                                // to ImageView and always reset to play.
                                if (playIcon != null)
                                    playIcon.setImageResource
                                            (R.drawable.ic_play);
                                ((ImageView) AllahNamesActivity
                                        .binding.seekPanel)
                                        .setImageResource (R.drawable.ic_play);
                            }
                        });
                    }
                });

        // Track playback on a background thread
        new Thread(new AyahLocation(activity)).start();

        ((Activity) AppUtils.context).runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The stop icon shows while playing; the completion handler switches it back to
                // play.
                if (playIcon != null)
                    playIcon.setImageResource(R.drawable.ic_stop);
            }
        });
    }
}
