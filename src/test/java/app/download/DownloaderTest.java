package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Downloader against a file server on this machine (JDK's HTTP server on a free loopback port). */
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    private HttpServer server;
    private final byte[] page = "page one".getBytes(StandardCharsets.UTF_8);

    @Before
    public void serve() throws Exception {
        AppUtils.context = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/images/page001.png", exchange -> {
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        Downloader.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static void await(boolean[] done) throws InterruptedException {
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void servedFileArrivesInTheNamedFolder() throws Exception {
        final boolean[] done = {false};
        Downloader.download("images", "page001.png", new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                done[0] = true;
            }
        });
        await(done);
        assertTrue(done[0]);
        File file = BackupFileUtils.backupFile("images", "page001.png");
        assertArrayEquals(page, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void missingFileCallsTheErrorHookAndWritesNothing() throws Exception {
        final boolean[] done = {false};
        final DownloadError[] error = {null};
        Downloader.download("images", "page999.png", new DownloadListener() {
            @Override
            public void onError(DownloadError e) {
                error[0] = e;
                done[0] = true;
            }
        });
        await(done);
        assertNotNull(error[0]);
        assertFalse(BackupFileUtils.backupFile("images", "page999.png").exists());
    }
}
