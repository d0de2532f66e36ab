package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.noor.tafseer.mod.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.popup.AppUtils;
import app.popup.BackupFileUtils;

/**
 * Downloads a URL over HttpURLConnection into BackupFileUtils.backupFile(folder, fileName). The
 * transfer runs on a background thread; the listener's hooks are posted to the main looper.
 */
public final class Downloader {
    public static final String TAG = "Downloader";

    /**
     * Address of the file server, without a trailing "/". Read from the string resource
     * download_base_url when the class is first used; a run or a test may set it.
     */
    public static String baseUrl = readBaseUrl(AppUtils.context);

    private static final ExecutorService executor = Executors.newFixedThreadPool(4);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static String readBaseUrl(Context context) {
        return context == null ? null : context.getString(R.string.download_base_url);
    }

    /** Downloads baseUrl + "/" + folder + "/" + fileName into that folder. */
    public static void download(String folder, String fileName, DownloadListener listener) {
        download(folder, fileName, "", false, listener);
    }

    /** Downloads baseUrl + "/" + folder + "/" + fileName into that folder; title names it for the user. */
    public static void download(String folder, String fileName, String title, boolean showProgress, DownloadListener listener) {
        download(baseUrl + "/" + folder + "/" + fileName, folder, fileName, title, showProgress, false, false, listener);
    }

    /**
     * Downloads url into folder/fileName. title and the three flags are taken as the callers pass
     * them; the transfer itself does not depend on them.
     */
    public static void download(final String url, final String folder, final String fileName, String title,
                                boolean showProgress, boolean flag2, boolean flag3, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(url, BackupFileUtils.backupFile(folder, fileName), listener);
            }
        });
    }

    private static void fetch(String url, File target, final DownloadListener listener) {
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + code + " " + url);
            }
            final long total = connection.getContentLength();
            long downloaded = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    final DownloadProgress progress = new DownloadProgress(downloaded, total);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(progress);
                        }
                    });
                }
            } finally {
                out.close();
                in.close();
            }
            if (target.exists()) {
                target.delete();
            }
            if (!part.renameTo(target)) {
                throw new java.io.IOException("cannot write " + target);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadComplete();
                }
            });
        } catch (final Exception e) {
            part.delete();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new DownloadError(String.valueOf(e.getMessage())));
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
