// Stand-in for com.example.jean.jcplayer.view.JcPlayerView of the JcPlayer library (jeancsanchez,
// JitPack only): a player bar (title, seek bar, times, previous/play/pause/next) that plays a
// playlist of JcAudio with android.media.MediaPlayer, moves to the next entry when one completes
// and reports every step to its JcPlayerManagerListener.
package com.example.jean.jcplayer.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.Origin;
import com.example.jean.jcplayer.model.JcAudio;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JcPlayerView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private static final String NOTIFICATION_CHANNEL = "jcplayer";
    private static final int NOTIFICATION_ID = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<JcAudio> playlist = new ArrayList<>();
    private JcPlayerManagerListener listener;
    private MediaPlayer mediaPlayer;
    private int currentIndex = -1;
    private JcStatus currentStatus;
    private boolean playing;
    private boolean paused;

    private TextView txtCurrentMusic;
    private TextView txtCurrentDuration;
    private TextView txtDuration;
    private SeekBar seekBar;
    private ProgressBar progressBarPlayer;
    private ImageButton btnPrev;
    private ImageButton btnPlay;
    private ImageButton btnPause;
    private ImageButton btnNext;

    private final Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && playing) {
                JcStatus status = status(JcStatus.PlayState.PLAYING);
                seekBar.setProgress((int) status.getCurrentPosition());
                txtCurrentDuration.setText(toTimeSongString((int) status.getCurrentPosition()));
                if (listener != null) listener.onTimeChanged(status);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public JcPlayerView(Context context) {
        super(context);
        init();
    }

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JcPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        Context context = getContext();
        txtCurrentMusic = new TextView(context);
        txtCurrentMusic.setGravity(Gravity.CENTER);
        addView(txtCurrentMusic);

        LinearLayout seekRow = new LinearLayout(context);
        seekRow.setOrientation(HORIZONTAL);
        seekRow.setGravity(Gravity.CENTER_VERTICAL);
        txtCurrentDuration = new TextView(context);
        txtCurrentDuration.setText(toTimeSongString(0));
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        txtDuration = new TextView(context);
        txtDuration.setText(toTimeSongString(0));
        seekRow.addView(txtCurrentDuration);
        seekRow.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        seekRow.addView(txtDuration);
        addView(seekRow);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        btnPrev = button(context, android.R.drawable.ic_media_previous);
        btnPlay = button(context, android.R.drawable.ic_media_play);
        btnPause = button(context, android.R.drawable.ic_media_pause);
        btnNext = button(context, android.R.drawable.ic_media_next);
        progressBarPlayer = new ProgressBar(context);
        progressBarPlayer.setVisibility(GONE);
        btnPause.setVisibility(GONE);
        buttons.addView(btnPrev);
        buttons.addView(progressBarPlayer);
        buttons.addView(btnPlay);
        buttons.addView(btnPause);
        buttons.addView(btnNext);
        addView(buttons);
    }

    private ImageButton button(Context context, int icon) {
        ImageButton b = new ImageButton(context);
        b.setImageResource(icon);
        b.setOnClickListener(this);
        return b;
    }

    // ---- playlist ----

    public void initPlaylist(List<JcAudio> list, JcPlayerManagerListener jcPlayerManagerListener) {
        boolean sorted = !list.isEmpty() && list.get(0).getPosition() != null && list.get(0).getPosition() != -1;
        if (!sorted) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setId((long) i);
                list.get(i).setPosition(i);
            }
        }
        playlist.clear();
        playlist.addAll(list);
        listener = jcPlayerManagerListener;
    }

    public void initPlaylist(List<JcAudio> list) {
        initPlaylist(list, null);
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public void setJcPlayerManagerListener(JcPlayerManagerListener jcPlayerManagerListener) {
        listener = jcPlayerManagerListener;
    }

    public long addAudio(JcAudio jcAudio) {
        int lastPosition = playlist.size();
        jcAudio.setId((long) (lastPosition + 1));
        jcAudio.setPosition(lastPosition + 1);
        if (!playlist.contains(jcAudio)) playlist.add(jcAudio);
        return jcAudio.getId();
    }

    // ---- state ----

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public JcAudio getCurrentAudio() {
        return currentIndex >= 0 && currentIndex < playlist.size() ? playlist.get(currentIndex) : null;
    }

    /** The last status reported, or null before anything was played. */
    public JcStatus getCurrentStatus() {
        return currentStatus;
    }

    // ---- controls ----

    public void playAudio(JcAudio jcAudio) {
        if (!playlist.contains(jcAudio)) playlist.add(jcAudio);
        play(playlist.indexOf(jcAudio));
    }

    public void next() {
        if (getCurrentAudio() == null) return;
        play(currentIndex + 1 < playlist.size() ? currentIndex + 1 : 0);
    }

    public void previous() {
        if (getCurrentAudio() == null) return;
        play(currentIndex > 0 ? currentIndex - 1 : 0);
    }

    public void pause() {
        if (mediaPlayer == null || !playing) return;
        mediaPlayer.pause();
        playing = false;
        paused = true;
        handler.removeCallbacks(timeUpdater);
        showPlayButton();
        JcStatus status = status(JcStatus.PlayState.PAUSE);
        if (listener != null) listener.onPaused(status);
    }

    public void continueAudio() {
        if (mediaPlayer != null && paused) {
            mediaPlayer.start();
            playing = true;
            paused = false;
            showPauseButton();
            if (listener != null) listener.onContinueAudio(status(JcStatus.PlayState.CONTINUE));
            handler.post(timeUpdater);
        } else if (getCurrentAudio() == null && !playlist.isEmpty()) {
            play(0);
        }
    }

    public void seekTo(int time) {
        if (mediaPlayer != null) mediaPlayer.seekTo(time);
    }

    public void createNotification() {
        createNotification(android.R.drawable.ic_media_play);
    }

    public void createNotification(int iconResource) {
        JcAudio audio = getCurrentAudio();
        if (audio == null) return;
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL, "JcPlayer", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(getContext(), NOTIFICATION_CHANNEL);
        } else {
            builder = new Notification.Builder(getContext());
        }
        builder.setSmallIcon(iconResource).setContentTitle(audio.getTitle()).setOngoing(playing);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /** Stops playback, releases the player and removes the notification. */
    public void kill() {
        handler.removeCallbacks(timeUpdater);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        boolean wasActive = playing || paused;
        playing = false;
        paused = false;
        if (wasActive) {
            JcStatus status = status(JcStatus.PlayState.STOP);
            if (listener != null) listener.onStopped(status);
        }
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(NOTIFICATION_ID);
        showPlayButton();
    }

    private void play(int index) {
        if (index < 0 || index >= playlist.size()) return;
        handler.removeCallbacks(timeUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentIndex = index;
        JcAudio audio = playlist.get(index);
        playing = false;
        paused = false;
        showProgressBar();
        txtCurrentMusic.setText(audio.getTitle());
        currentStatus = new JcStatus(audio, 0, 0, JcStatus.PlayState.PREPARING);
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                player.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
            }
            setDataSource(player, audio);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mp != mediaPlayer) return;
                    JcStatus prepared = status(JcStatus.PlayState.PREPARING);
                    seekBar.setMax((int) prepared.getDuration());
                    txtDuration.setText(toTimeSongString((int) prepared.getDuration()));
                    if (listener != null) listener.onPreparedAudio(prepared);
                    mp.start();
                    playing = true;
                    paused = false;
                    showPauseButton();
                    if (listener != null) listener.onPlaying(status(JcStatus.PlayState.PLAYING));
                    handler.post(timeUpdater);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != mediaPlayer) return;
                    playing = false;
                    handler.removeCallbacks(timeUpdater);
                    status(JcStatus.PlayState.STOP);
                    if (listener != null) listener.onCompletedAudio();
                    if (currentIndex + 1 < playlist.size()) play(currentIndex + 1);
                    else showPlayButton();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    playing = false;
                    showPlayButton();
                    if (listener != null) listener.onJcpError(new IllegalStateException("MediaPlayer error " + what + "/" + extra));
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            playing = false;
            showPlayButton();
            if (listener != null) listener.onJcpError(e);
        }
    }

    private void setDataSource(MediaPlayer player, JcAudio audio) throws Exception {
        Origin origin = audio.getOrigin();
        if (origin == Origin.RAW) {
            AssetFileDescriptor afd = getResources().openRawResourceFd(Integer.parseInt(audio.getPath()));
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } else if (origin == Origin.ASSETS) {
            AssetFileDescriptor afd = getContext().getAssets().openFd(audio.getPath());
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } else if (origin == Origin.URL) {
            player.setDataSource(getContext(), Uri.parse(audio.getPath()));
        } else {
            player.setDataSource(audio.getPath());
        }
    }

    private JcStatus status(JcStatus.PlayState state) {
        long duration = 0, position = 0;
        if (mediaPlayer != null) {
            try {
                duration = mediaPlayer.getDuration();
                position = mediaPlayer.getCurrentPosition();
            } catch (IllegalStateException ignored) {
            }
        }
        currentStatus = new JcStatus(getCurrentAudio(), duration, position, state);
        return currentStatus;
    }

    // ---- view ----

    @Override
    public void onClick(View view) {
        if (view == btnPlay) continueAudio();
        else if (view == btnPause) pause();
        else if (view == btnNext) next();
        else if (view == btnPrev) previous();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser) seekTo(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    private void showProgressBar() {
        progressBarPlayer.setVisibility(VISIBLE);
        btnPlay.setVisibility(GONE);
        btnPause.setVisibility(GONE);
    }

    private void showPlayButton() {
        progressBarPlayer.setVisibility(GONE);
        btnPlay.setVisibility(VISIBLE);
        btnPause.setVisibility(GONE);
    }

    private void showPauseButton() {
        progressBarPlayer.setVisibility(GONE);
        btnPlay.setVisibility(GONE);
        btnPause.setVisibility(VISIBLE);
    }

    private static String toTimeSongString(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) handler.post(timeUpdater);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(timeUpdater);
        super.onDetachedFromWindow();
    }
}
