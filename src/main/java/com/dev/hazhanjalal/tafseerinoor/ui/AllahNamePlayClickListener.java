package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.noor.tafseer.mod.R;

import app.cloud.QuranDatabase;
import app.download.DownloadError;
import app.download.DownloadListener;
import app.download.Downloader;
import app.model.PageInfo;
import app.ui.AudioPlayer;

/**
 * Plays the verse of one name row in single-verse mode. The verse file of the reciter is
 * downloaded first when it is missing; a tap on the row that is playing stops it.
 */
public final class AllahNamePlayClickListener implements View.OnClickListener {
    public static final String QARI = "Abd Al-Basit Mujawwad";

    public final AyahListAdapter owner;
    public final ImageView button;
    public final PageInfo ayah;

    public AllahNamePlayClickListener(AyahListAdapter owner, ImageView button, PageInfo ayah) {
        this.owner = owner;
        this.button = button;
        this.ayah = ayah;
    }

    @Override
    public void onClick(View view) {
        final AllahNamesActivity activity = this.owner.activity;
        final int index = activity.names.indexOf(this.ayah);

        if (activity.playingIndex == index && AllahNamesActivity.mediaPlayer != null && AllahNamesActivity.mediaPlayer.isPlaying()) {
            AllahNamesActivity.mediaPlayer.stop();
            this.button.setImageResource(R.drawable.ic_play);
            ((ImageView) AllahNamesActivity.binding.seekPanel).setImageResource(R.drawable.ic_play);
            return;
        }

        if (!AudioPlayer.isAyahFileDownloaded(this.ayah.startPage, this.ayah.pageCount, QARI)) {
            String fileName = String.format("%03d%03d.mp3", this.ayah.startPage, this.ayah.pageCount);
            this.button.setImageResource(R.drawable.ic_loading);
            Downloader.download(QuranDatabase.getAudioUrl(QARI) + "/" + fileName, "mp3/" + QARI, fileName, this.ayah.name,
                    false, false, false, new DownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            play(activity, index);
                        }

                        @Override
                        public void onError(DownloadError error) {
                            button.setImageResource(R.drawable.ic_file_download);
                            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u0628\u06d5\u0632\u06ce\u0646\u0631\u06ce\u062a");
                        }
                    });
            return;
        }
        play(activity, index);
    }

    /**
     * Stops what is playing, marks this row as the playing one and plays its downloaded verse.
     */
    public void play(AllahNamesActivity activity, int index) {
        if (AllahNamesActivity.mediaPlayer != null && AllahNamesActivity.mediaPlayer.isPlaying()) {
            AllahNamesActivity.mediaPlayer.stop();
        }
        if (activity.currentPlayButton != null) {
            activity.currentPlayButton.setImageResource(R.drawable.ic_play);
        }
        activity.playingIndex = index;
        activity.currentPlayButton = this.button;
        ((TextView) AllahNamesActivity.binding.spinnerView).setText(this.ayah.name);
        activity.playAudio(this.button, AllahNamesActivity.buildAudioUri(this.ayah.startPage, this.ayah.pageCount), true);
    }
}
