/*
 * Plays or stops one azan audio item from a list row. A click on the item that is playing stops
 * it. A click on any other item stops whatever is playing and loads this one on a background
 * thread. Playback state lives in the holder's one-element arrays mediaPlayers and playingUrls, so
 * every piece of code that shares the holder also sees which file is playing. Each start, stop,
 * completion or failure ends with a list refresh through the notify callback. Refreshes from the
 * worker thread are posted to the UI thread through AppUtils.context cast to Activity.
 */
package app.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import java.io.IOException;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import app.download.Downloader;
import logging.ErrorLogger;
import app.model.QariItem;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;

public final class AzanAudioClickListener implements View.OnClickListener {
    /**
     * Slot 0 of holder.mediaPlayers and holder.playingUrls is the one player and the one file name
     * that this listener reads and replaces.
     */
    public final QariListBinder holder;
    public final QariItem azanItem;
    public final FrogoRecyclerNotifyListener<QariItem> callback;

    public AzanAudioClickListener(final QariListBinder holder, final QariItem azanItem, FrogoRecyclerNotifyListener<QariItem> callback) {
        this.holder = holder;
        this.azanItem = azanItem;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        QariListBinder holder = this.holder;
        MediaPlayer mediaPlayer = holder.mediaPlayers[0];
        // Nothing happens while slot 0 holds no player, so the holder must be given a player
        // before the first click.
        if (mediaPlayer != null) {
            QariItem azanItem = this.azanItem;
            // Both conditions are needed to stop. A click on a different row while audio plays
            // fails the name check and falls through to switching tracks.
            if (mediaPlayer.isPlaying() && holder.playingUrls[0].equals(azanItem.fileName)) {
                // The name is cleared before the refresh so that no row matches it and shows
                // itself as playing.
                holder.playingUrls[0] = "";
                holder.mediaPlayers[0].stop();
                callback.frogoNotifyDataSetChanged();
            } else {
                if (holder.mediaPlayers[0].isPlaying())
                    holder.mediaPlayers[0].stop();

                // prepare() blocks while a file or a stream loads, so the whole load runs off the
                // UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The name is recorded before loading, so a refresh during the load
                            // already marks this row.
                            holder.playingUrls[0] = azanItem.fileName;
                            boolean isRaw = BackupFileUtils.isRawResource(AppUtils.fixPath(holder.playingUrls[0]));
                            // Source order is the bundled raw resource (file name without ".mp3"),
                            // then the downloaded copy in the azan folder, then streaming from
                            // baseUrl plus "/azan/".
                            if (isRaw) {
                                // Raw resource names carry no extension, so ".mp3" is stripped;
                                // for example "adhan.mp3" looks up raw resource "adhan".
                                String rawName = AppUtils.fixPath(azanItem.fileName).replace(".mp3", "");
                                int resId = AppUtils.getResourceId("raw", rawName);
                                // MediaPlayer.create returns a player that is already prepared, so
                                // this branch has no prepare call, unlike the file and stream
                                // branches.
                                holder.mediaPlayers[0] = MediaPlayer.create(AppUtils.context, resId);
                            } else {
                                String fileName = AppUtils.fixPath(azanItem.fileName);
                                boolean exists = BackupFileUtils.fileExists("azan", fileName);
                                if (exists) {
                                    holder.mediaPlayers[0] = new MediaPlayer();
                                    String path = AppUtils.fixPath(BackupFileUtils.backupFile("azan", azanItem.fileName).toString());
                                    holder.mediaPlayers[0].setDataSource(path);
                                    holder.mediaPlayers[0].prepare();
                                } else {
                                    // A wait message is shown before the network stream is
                                    // prepared, because that may take noticeably longer than local
                                    // playback.
                                    app.azkar.ui.AppUtils.showInfoMessage("كەمێك چاوەڕوانبە ...");
                                    holder.mediaPlayers[0] = new MediaPlayer();
                                    String onlineUrl = AppUtils.fixPath(Downloader.baseUrl + "/azan/" + azanItem.fileName);
                                    holder.mediaPlayers[0].setDataSource(onlineUrl);
                                    holder.mediaPlayers[0].prepare();
                                }
                            }

                            holder.mediaPlayers[0].start();
                            // The listener is attached after start. When playback ends it clears
                            // the recorded name and refreshes on the UI thread.
                            holder.mediaPlayers[0].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    holder.playingUrls[0] = "";
                                    ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.frogoNotifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                        } catch (IOException ex) {
                            // A failed load is logged and the name is cleared so that no row shows
                            // as playing; the refresh below still runs.
                            ErrorLogger.log(ex);
                            holder.playingUrls[0] = "";
                        }

                        // This refresh runs after success and after IOException alike, so the row
                        // switches to its playing or stopped look either way.
                        Activity activity = (Activity) AppUtils.context;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.frogoNotifyDataSetChanged();
                            }
                        });
                    }
                }).start();
            }
        }
    }
}
