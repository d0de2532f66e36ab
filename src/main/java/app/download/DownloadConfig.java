package app.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.noor.tafseer.mod.R;

/**
 * A progress notification for a batch of downloads: start() shows it, update() moves the bar
 * (through ProgressRunnable on the UI thread), onComplete() ends it.
 */
public final class DownloadConfig {
    private static final String CHANNEL_ID = "downloads";

    public int id;
    public String title;
    public String description;
    public Context context;
    public int maxProgress;
    public boolean ongoing;
    public int completed;
    public int failed;
    public Object target;
    /** Null until start(). */
    public NotificationCompat.Builder builder;

    public DownloadConfig() {
    }

    public DownloadConfig(Context context) {
        this.context = context;
    }

    public void start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.download_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_file_download)
                .setContentTitle(title)
                .setContentText(description)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(true)
                .setProgress(maxProgress, completed, false);
        notifyNow();
    }

    public void update(int max, int progress) {
        if (builder == null) {
            return;
        }
        maxProgress = max;
        completed = progress;
        builder.setProgress(max, progress, false);
        notifyNow();
    }

    public void onComplete(boolean success) {
        ongoing = false;
        if (builder == null) {
            return;
        }
        if (success) {
            NotificationManagerCompat.from(context).cancel(id);
        } else {
            builder.setOngoing(false).setProgress(0, 0, false);
            notifyNow();
        }
    }

    private void notifyNow() {
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }
}
